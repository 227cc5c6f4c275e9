<html><body>
<a href='/www/dm/wxChart/images/wx2026121500.png'>wx</a>
<a href='/www/dm/wxChart/images/wx2026121506.png'>wx</a>
<a href='/www/dm/wxChart/images/wx2026121512.png'>wx</a>
<a href='/www/dm/wxChart/images/wx2026121518.png'>wx</a>
<a href='/www/dm/wxChart/images/wx2026121600.png'>wx</a>
<a href='/www/dm/wxChart/images/wx2026121606.png'>wx</a>
<a href='/www/dm/wxChart/images/wx2026121612.png'>wx</a>
<a href='/www/dm/wxChart/images/wx2026121618.png'>wx</a>
<a href='/www/dm/wxChart/images/wx2026121700.png'>wx</a>
<a href='/www/dm/wxChart/images/wx2026121702.png'>wx</a>
<a href='/www/dm/wxChart/images/wx2026121706.png'>wx</a>
<a href='/www/dm/wxChart/images/wx2026121710.png'>wx</a>
</body></html>
