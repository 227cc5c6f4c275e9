/*
 * Sends a multipart HTTP POST in the background and reports the outcome with a toast. The request
 * goes to the URL passed as the first execute argument, with string fields built from two
 * index-paired key/value arrays and each bitmap attached as a JPEG part. onPreExecute shows a
 * progress dialog on the UI thread, and doInBackground then sends the request, storing the
 * response body in resultd only on status 200. onPostExecute closes the dialog and picks the
 * success or failure toast by whether resultd was set. doInBackground returns null on every path,
 * so the outcome reaches onPostExecute through that field, not through its result parameter.
 */
package com.ixlelia.mcweather.share.assist;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixlelia.mcweather.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpPost_WeiboShare extends AsyncTask<String, Void, String>
{
	public Context mContext ;
	/**
	 * Paired with postparamsvalue by index, so the value array must be at least as long as this
	 * one or building the pairs throws before the try block.
	 */
	public String[] postparamskey;
	public String[] postparamsvalue;
	public List<Bitmap> imgbitmaps;
	/**
	 * Stays null unless a 200 response is read, and onPostExecute treats it as the success flag.
	 */
	private String resultd;
	private Dialog loading_Dialog;
	
	private Resources res;

	public HttpPost_WeiboShare(Context mContext, String[] postparamskey,
			String[] postparamsvalue, List<Bitmap> imgbitmaps, Resources res) {
		super();
		this.resultd = null;
		this.mContext = mContext;
		this.postparamskey = postparamskey;
		this.postparamsvalue = postparamsvalue;
		this.imgbitmaps = imgbitmaps;
		this.res = res;
	}

	@Override
	protected String doInBackground(String... params) 
	{
		// Pairs are collected first and then copied into the multipart entity as UTF-8 string
		// parts.
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();
		for (int i = 0; i < postparamskey.length; i++) 
		{
			String postparamskey1 = postparamskey[i];
			String postparamsvalue1 = postparamsvalue[i];
			postparams.add(new BasicNameValuePair(postparamskey1,postparamsvalue1));
		}

		try 
		{
			// execute must be given at least one argument, since only params[0] is read, as the
			// target URL.
			String url= params[0];
			HttpPost postRequest = new HttpPost(url);
			MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			for (NameValuePair param : postparams) 
			{
				String paramName = param.getName();
				String paramValue = param.getValue();
				Charset mCharset=Charset.forName("UTF-8");
				reqEntity.addPart(paramName, new StringBody(paramValue,mCharset));

			}
			
			// Each bitmap is sent as a JPEG part named "pic"; failures are skipped
			for (int i = 0; i < imgbitmaps.size(); i++) 
			{
				Bitmap  bitmap=imgbitmaps.get(i);
				
				try 
				{

					 // The whole compressed JPEG is held in memory before it becomes a part.
					 ByteArrayOutputStream bos = new ByteArrayOutputStream();
				 
					 bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
					 byte[] data = bos.toByteArray();
					 ByteArrayBody bab = new ByteArrayBody(data, "ImageFile.jpg");
					 reqEntity.addPart("pic", bab);
				} 
				catch (Exception e1) 
				{
				}
			}

			postRequest.setEntity(reqEntity);
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse response = httpclient.execute(postRequest);
			// Any other status, or any exception caught below, leaves resultd null, so the user
			// sees the failure toast.
			if (response.getStatusLine().getStatusCode() == 200) 
			{
				resultd = EntityUtils.toString(response.getEntity(), "UTF-8");
				System.out.println("HttpPost方式请求成功，返回数据如下：");
				System.out.println("result--" + resultd);
			} 
			else 
			{
				System.out.println("HttpPost方式请求失败");
				System.out.println("result--"+ response.getStatusLine().getStatusCode());
			}

		} 
		catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		} 
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		return null;
	}
	
	 @Override
	    protected void onPreExecute()
	    {
	        super.onPreExecute();
	        loading_Dialog = new ProgressDialog(mContext);
	        loading_Dialog.show();
	    }
	    
	 @Override
	    protected void onPostExecute(String result)
	    {
	        super.onPostExecute(result);
	        // The dialog was created in onPreExecute, which runs before this method for the same
	        // task.
	        if (loading_Dialog.isShowing())
	        {
	            loading_Dialog .cancel();
	        }
	        if (resultd != null)
	        {
	        	 Toast.makeText(mContext, res.getString(R.string.facebook_post_published), 
		    			 Toast.LENGTH_LONG).show();
	        }
	        else
	        {
	        	 Toast.makeText(mContext, res.getString(R.string.facebook_post_publishing_failed),
		    				        Toast.LENGTH_LONG).show();
	        }
	    }		

}
