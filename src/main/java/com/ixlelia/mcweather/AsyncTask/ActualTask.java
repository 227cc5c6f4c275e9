/*
 * Downloads an XML document on a background thread from the URL given as the first execute
 * argument, parses it with ActualHandler through SAX, and keeps the resulting Actual list in the
 * public actuals field; doInBackground returns null, so onPostExecute receives no list.
 */
package com.ixlelia.mcweather.AsyncTask;

import android.os.AsyncTask;

import com.ixlelia.mcweather.Util.httputil;
import com.ixlelia.mcweather.bean.ActualHandler;
import com.ixlelia.mcweather.model.Actual;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public class ActualTask extends AsyncTask<String, Integer, List<Actual>>{

	httputil http = new httputil();

	public List<Actual> actuals;

	@Override
	protected List<Actual> doInBackground(String... params) {   //后台下载并解析XML

		// params[0] must be present; a reply equal to "error" skips parsing and leaves actuals
		// unchanged.
		String xml = http.query(params[0]);
		if(!xml.equals("error")){
			if(xml != null){
				if(xml!= null){
					try{
						SAXParserFactory factory = SAXParserFactory.newInstance();     //获取工厂实例
						// Turning off both external entity features keeps the parser from loading
						// outside content that the downloaded XML refers to.
						factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
						factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						SAXParser parser = factory.newSAXParser();                     //通过工厂实例获取SAX解析器
						ActualHandler handler = new ActualHandler();                //实例化自定义的Handle
						parser.parse(new InputSource(new StringReader(xml)), handler); //根据自定义的handle规则解析输入的Sourse

						actuals = new ArrayList<Actual>();
						actuals = handler.getActual();

                  }catch(Exception e){
                  	e.printStackTrace();
                  }
				}
			}
		}
        return null;
	}

	@Override
	protected void onPostExecute(List<Actual> result) {
		super.onPostExecute(result);

    }

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

    }

}
