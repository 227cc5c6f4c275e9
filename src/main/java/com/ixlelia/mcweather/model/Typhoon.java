/*
 * Holds a typhoon entry as four strings: a status that reads "0" until set, a description, an
 * inforce value and an image URL. Each has a plain setter and getter, and nothing here checks or
 * loads the URL.
 */
package com.ixlelia.mcweather.model;

public class Typhoon
{
  private String status = "0";
  private String discri,inforce;
  private String imgUrl;
  
  public void setStatus(String status)
  {
	   this.status = status;
  }
  public String getStatus()
  {
	   return this.status;
  }
  public void setDiscri(String discri)
  {
	   this.discri = discri;
  }
  public String getDiscri()
  {
	   return this.discri;
  }
  public void setInforce(String inforce)
  {
	   this.inforce = inforce;
  }
  public String getInforce()
  {
	   return this.inforce;
  }
  public void setImgUrl(String ImgUrl)
  {
	   this.imgUrl = ImgUrl;
  }
  public String getImgUrl()
  {
	   return this.imgUrl;
  }
 
}
