<html><body>
<img src='il/il202612170700.jpg'>
<img src='il/il202612170710.jpg'>
<img src='il/il202612170720.jpg'>
<img src='il/il202612170730.jpg'>
<img src='il/il202612170740.jpg'>
<img src='il/il202612170750.jpg'>
<img src='il/il202612170800.jpg'>
<img src='il/il202612170810.jpg'>
<img src='il/il202612170820.jpg'>
<img src='il/il202612170830.jpg'>
<img src='il/il202612170840.jpg'>
</body></html>
