/*
 * Holds a storm-surge entry as three strings: a status that reads "0" until set, a description and
 * an Inforce value, each with a plain setter and getter.
 */
package com.ixlelia.mcweather.model;

public class Stormsurge
{
	 private String status = "0";
	 private String  discri; 
	 private String Inforce;
	 
	 public void setStatus(String status)
	 {
		  this.status =status;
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
	 public void setInforce(String Inforce)
	 {
		  this.Inforce = Inforce;
	 }
	 public String getInforce()
	 {
		  return this.Inforce;
	 }
	 
	 
}
