/*
 * Builds a dialog that shows current conditions, today's temperature range, today's and tomorrow's
 * forecast text and up to three warning icons, all read from weather objects held in static fields
 * of MainActivity. The constructor copies those references, inflates the today_weather layout,
 * loads two asset fonts and binds every view through findID, so showall can afterwards fill the
 * views and open the dialog. Warning slots are filled by four passes run in a fixed order, each
 * writing over slots an earlier pass set, with entries whose status is "1" placed ahead of entries
 * whose status is "2". The context passed in must be an Activity, because showall casts it to read
 * the screen size.
 */
package com.ixlelia.mcweather;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlelia.mcweather.model.Monsoon;
import com.ixlelia.mcweather.model.NowWeather;
import com.ixlelia.mcweather.model.Rainstorm;
import com.ixlelia.mcweather.model.Stormsurge;
import com.ixlelia.mcweather.model.Thunderstorm;
import com.ixlelia.mcweather.model.Today;
import com.ixlelia.mcweather.model.Typhoon;
import com.ixlelia.mcweather.model.Week;

import java.util.List;

/**
 * One instance can call showall more than once; the inflated view, fonts and dialog are created
 * once and reused, while texts and icons are written again on every call.
 */
public class TodayWeather {

	/**
	 * These hold the references MainActivity had when the constructor ran; if MainActivity later
	 * assigns new objects to its static fields, this instance keeps showing the old ones, though
	 * changes made inside the same objects or lists are seen.
	 */
	private List<Today> today;
	private List<Week> week;
	private NowWeather now;
	/**
	 * Each of the five warning models is read through getStatus, where "1" and "2" decide which
	 * slot it can take, and the storm surge and typhoon models also through getInforce, which
	 * picks their icon.
	 */
	private Rainstorm rain;
	private Monsoon monsoon;
	private Thunderstorm thunder;
	private Typhoon typhoon;
	private Stormsurge stormsurge;
	
	/**
	 * Used by showWeatherText as both the SharedPreferences file name and the key inside that
	 * file; it is read when showall runs, so a caller that changes it beforehand changes where the
	 * language choice is looked up.
	 */
	public String language = "USER_LANGUAGE";
	private Context mContext;
	/**
	 * Reused by setwindDir; setRotate replaces the previous transform instead of adding to it, so
	 * rotations don't build up across calls.
	 */
	private Matrix matrix = new Matrix();
	/**
	 * Holds the last rotated wind arrow handed to hint_wind_dir_img; replaced on each setwindDir
	 * call that has a non-empty direction.
	 */
	private Bitmap bitmap;
	
	/**
	 * Filled in showall on every call; its width sizes the dialog content.
	 */
	DisplayMetrics dm;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Stays null until the first showall, which creates it; later calls show the same dialog
	 * again.
	 */
	AlertDialog dayDialog = null;
	LayoutInflater inflater = null;


	/**
	 * These views are looked up once by findID from dayview and stay bound to that one inflated
	 * tree for the life of this object.
	 */
	private TextView hint_now_temper;
	private TextView hint_today_temper;
	private TextView hint_wet;
	private TextView hint_wind_speed;
	private TextView hint_wind_dir;
	private TextView hint_warning1_text;
	private TextView hint_warning2_text;
	private TextView hint_warning3_text;
	private TextView hint_today_date;
	private TextView hint_tomorrow_date;
	private TextView hint_today_text;
	private TextView hint_tomorrow_text;
	private TextView hint_now_status;
	private TextView hint_title;
	private ImageView hint_today_logo;
	private ImageView hint_wind_dir_img;
	/**
	 * The three warning icon slots; each pairs with the text view of the same number, and the
	 * second and third sit in warning_rl1 and warning_rl2, which the passes make visible when they
	 * fill those slots.
	 */
	private ImageView hint_warning_one;
	private ImageView hint_warning_two;
	private ImageView hint_warning_three;
	/**
	 * Tapping this layout, like tapping hint_title, dismisses the dialog.
	 */
	private RelativeLayout rl;
	
	/**
	 * warning_rl wraps the whole warning area and is made visible together with view; nothing in
	 * this class hides any of these containers again, so their starting visibility is whatever the
	 * inflated layout gives.
	 */
	private RelativeLayout warning_rl;
	private RelativeLayout warning_rl1;
	private RelativeLayout warning_rl2;
	private View view;
	/**
	 * Root of the dialog content, inflated with no parent, so showall supplies its own
	 * FrameLayout.LayoutParams when placing it in the dialog window.
	 */
	View dayview = null;
	/**
	 * typeface is applied in bold to the temperatures and wind speed, type to humidity and wind
	 * direction.
	 */
	Typeface typeface = null;
	Typeface type = null;
	
	/**
	 * Needs a context that can reach assets and resources; the later cast in showall also requires
	 * it to be an Activity.
	 */
	public TodayWeather(Context con){
		mContext = con;
		// Only references are copied; MainActivity must already hold all eight objects, since
		// showall calls methods on each of them with no null checks.
		today = MainActivity.today;
		week = MainActivity.week;
		now = MainActivity.now;
		rain = MainActivity.rain;
		monsoon = MainActivity.monsoon;
		thunder = MainActivity.thunder;
		typhoon=MainActivity.typhoon;
		stormsurge=MainActivity.stormsurge;
		
		inflater = LayoutInflater.from(mContext);
		// Inflation has to come before findID, which searches this tree for every view it binds.
		dayview = inflater.inflate(R.layout.today_weather,null);
		AssetManager am = mContext.getAssets();
		// createFromAsset throws if the named font file is absent from assets, so a missing font
		// stops construction rather than falling back to a default face.
		typeface = Typeface.createFromAsset(am, "fonts/futura_condensedlight_normal.ttf");
		type = Typeface.createFromAsset(am, "fonts/mini_jianyou.TTF");
		
		// Runs last because every lookup goes through dayview.
		findID();
	}


	/**
	 * Fills every view from the current model objects, then opens the dialog at full screen width.
	 * The filling steps only set view state, so their relative order matters only among the
	 * warning passes, where a later pass overwrites what an earlier one wrote.
	 */
	public void showall() {
		
		// today needs at least two entries and week at least one, otherwise get throws
		// IndexOutOfBoundsException before anything is shown.
		Today to1 = today.get(0);
		Today to2 = today.get(1);
		Week w1 = week.get(0);
		
		// Values are concatenated exactly as the getters return them; the units ℃, % and km/h are
		// appended here, not by the model.
		hint_now_temper.setText(now.getTemper()+"℃");
		// The day range comes from the first Week entry, not from today; with a minimum of 24 and
		// a maximum of 31 the text reads "24℃/31℃".
		hint_today_temper.setText(w1.getMinTemper()+"℃/"+w1.getMaxTemper()+"℃");
		hint_wet.setText(now.getWet()+"%");
		hint_wind_speed.setText(now.getWindspeed()+" km/h");
		// Shows the raw direction code as given; setwindDir turns the same code into the arrow's
		// rotation.
		hint_wind_dir.setText(now.getWinddir());
		
		
		//typeface
		hint_now_temper.setTypeface(typeface, Typeface.BOLD);
		hint_today_temper.setTypeface(typeface, Typeface.BOLD);
		hint_wind_speed.setTypeface(typeface, Typeface.BOLD);
		hint_wet.setTypeface(type);
		hint_wind_dir.setTypeface(type);
		
		
		// Entry 0 feeds the today row and entry 1 the tomorrow row; dates and texts are shown
		// unformatted.
		hint_today_date.setText(to1.getDate());
		hint_today_text.setText(to1.getText());
		hint_tomorrow_date.setText(to2.getDate());
		hint_tomorrow_text.setText(to2.getText());
		
		
		// These three read only now and the language preference and touch no warning view.
		setwindDir();
		showWeatherImg();
		showWeatherText();
		// warnings: up to three slots are filled, later passes override earlier ones
		showwarning();
		// Acts only when no warning has status "1", so it never writes a slot that showwarning,
		// showwarning1 or showwarning2 fill, since all three need at least one "1".
		removeWarning();
		// showwarning1 acts when at least two warnings have status "1" and showwarning2 when at
		// least three, the latter writing over the former; with a single "1" both do nothing and
		// showwarning's result stands.
		showwarning1();
		showwarning2();
		
		// A fresh DisplayMetrics is read on every call, so a change of orientation between calls
		// shows up in the new width.
		dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		// widthPixels is the full display width in pixels and becomes the width of the dialog
		// content.
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// FILL_PARENT is the older name of MATCH_PARENT, so the content is as tall as the window
		// allows, centred, and exactly as wide as the screen.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth,FrameLayout.LayoutParams.FILL_PARENT);
		params.gravity = Gravity.CENTER;
		
		// Created lazily, on the first call only.
		if (dayDialog == null) {

			// create returns the dialog without showing it; nothing is set through the builder,
			// because the content goes straight into the window below.
			dayDialog = new AlertDialog.Builder(mContext).create();
			// Shown before its window content is replaced, because AlertDialog installs its own
			// layout when first shown and would otherwise overwrite a view set earlier.
			dayDialog.show();
			// Lets the back key cancel the dialog; the two click listeners below add further ways
			// to close it.
			dayDialog.setCancelable(true);
			// params carries the screen width computed above; the layout parameters of dayview's
			// root were dropped when it was inflated with no parent, so without this the dialog
			// would size the content from the window's defaults.
			dayDialog.getWindow().setContentView(dayview, params);
		}
		
		// Runs on every call, so later calls reopen the same dialog after it was dismissed.
		if (dayDialog != null) {
			dayDialog.show();
		}
		
		
		// setOnClickListener replaces any earlier listener, so repeated showall calls don't stack
		// handlers.
		rl.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				
				// dismiss keeps the dialog object, which is why the next showall can show it again
				// instead of building a new one.
				dayDialog.dismiss();
				
			}
		});
		
		
		hint_title.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				
				dayDialog.dismiss();
				
			}
		});
		
	}


	/**
	 * Fills slot one with the highest-ranked warning whose status is "1", ranked typhoon, rain,
	 * thunder, storm surge, monsoon, and slot two with the first other warning whose status is
	 * "2", in an order that depends on which warning took slot one. With no status "1" anywhere it
	 * does nothing and leaves that case to removeWarning.
	 */
	private void showwarning() {
		
		// Any single "1" opens the warning area; apart from removeWarning this is the only place
		// that makes warning_rl and view visible, and showwarning1 and showwarning2 rely on that.
		if(rain.getStatus().equals("1")||thunder.getStatus().equals("1")||stormsurge.getStatus().equals("1")||monsoon.getStatus().equals("1")||typhoon.getStatus().equals("1")){
			warning_rl.setVisibility(View.VISIBLE);
			view.setVisibility(View.VISIBLE);
			// Typhoon ranks first; its icon comes from getInforce through getTyphoonID.
			if(typhoon.getStatus().equals("1")){
				int id = getTyphoonID();
				hint_warning_one.setBackgroundResource(id);
				hint_warning1_text.setText(typhoon.getDiscri());
				// Slot two takes the first status-"2" entry in the order rain, thunder, storm
				// surge, monsoon. Entries placed from status "2" get the no_weather image drawn
				// over their background icon, which status-"1" entries in this pass never get.
				if(rain.getStatus().equals("2")){
					warning_rl1.setVisibility(View.VISIBLE);
					hint_warning_two.setBackgroundResource(R.drawable.imgrainstorm);
					hint_warning_two.setImageResource(R.drawable.no_weather);  			
					hint_warning2_text.setText(rain.getDescri());
				}else if (thunder.getStatus().equals("2")) {
					warning_rl1.setVisibility(View.VISIBLE);
					hint_warning_two.setBackgroundResource(R.drawable.imgthunderstorm);
					hint_warning2_text.setText(thunder.getDiscri());
					hint_warning_two.setImageResource(R.drawable.no_weather);  			
				}else if (stormsurge.getStatus().equals("2")) {
					warning_rl1.setVisibility(View.VISIBLE);
					hint_warning2_text.setText(stormsurge.getDiscri());
					hint_warning_two.setImageResource(R.drawable.no_weather); 
					// Storm surge inforce "1", "2" or "3" picks the yellow, red or black icon; any
					// other value leaves the slot's background as it was, though the text and
					// image are still set.
					if(stormsurge.getInforce().equals("1")){
						hint_warning_two.setBackgroundResource(R.drawable.imgstormsurge_yellow);
					}
					if(stormsurge.getInforce().equals("2")){
						hint_warning_two.setBackgroundResource(R.drawable.imgstormsurge_red);
					}
					if(stormsurge.getInforce().equals("3")){
						hint_warning_two.setBackgroundResource(R.drawable.imgstormsurge_black);
					}
				}else if (monsoon.getStatus().equals("2")) {
					warning_rl1.setVisibility(View.VISIBLE);
					hint_warning_two.setBackgroundResource(R.drawable.imgmonsoon);
					hint_warning2_text.setText(monsoon.getDiscri());
					hint_warning_two.setImageResource(R.drawable.no_weather);  			
				}
			}else{
				// Reached only when typhoon isn't "1". Rain takes slot one and slot two looks for
				// status "2" in the order typhoon, thunder, storm surge, monsoon.
				if(rain.getStatus().equals("1")){
					hint_warning_one.setBackgroundResource(R.drawable.imgrainstorm);
					// Rain's text comes from getDescri, while every other model in this class uses
					// getDiscri.
					hint_warning1_text.setText(rain.getDescri());
					if(typhoon.getStatus().equals("2")){
						warning_rl1.setVisibility(View.VISIBLE);
						int id = getTyphoonID();
						hint_warning_two.setBackgroundResource(id);
						hint_warning_two.setImageResource(R.drawable.no_weather); 
						hint_warning2_text.setText(typhoon.getDiscri());
					}else if (thunder.getStatus().equals("2")) {
						warning_rl1.setVisibility(View.VISIBLE);
						hint_warning_two.setBackgroundResource(R.drawable.imgthunderstorm);
						hint_warning2_text.setText(thunder.getDiscri());
						hint_warning_two.setImageResource(R.drawable.no_weather); 
					}else if(stormsurge.getStatus().equals("2")){
						warning_rl1.setVisibility(View.VISIBLE);
						hint_warning2_text.setText(stormsurge.getDiscri());
						hint_warning_two.setImageResource(R.drawable.no_weather); 
						if(stormsurge.getInforce().equals("1")){
							hint_warning_two.setBackgroundResource(R.drawable.imgstormsurge_yellow);
						}
						if(stormsurge.getInforce().equals("2")){
							hint_warning_two.setBackgroundResource(R.drawable.imgstormsurge_red);
						}
						if(stormsurge.getInforce().equals("3")){
							hint_warning_two.setBackgroundResource(R.drawable.imgstormsurge_black);
						}
					}else if (monsoon.getStatus().equals("2")) {
						warning_rl1.setVisibility(View.VISIBLE);
						hint_warning_two.setBackgroundResource(R.drawable.imgmonsoon);
						hint_warning2_text.setText(monsoon.getDiscri());
						hint_warning_two.setImageResource(R.drawable.no_weather); 
					}
				}else{
					// Thunder takes slot one when neither typhoon nor rain is "1"; slot two looks
					// at typhoon, rain, storm surge, monsoon. Example: thunder "1", rain "2" and
					// monsoon "2" put rain in slot two, since rain is checked before monsoon.
					if(thunder.getStatus().equals("1")){
						hint_warning_one.setBackgroundResource(R.drawable.imgthunderstorm);
						hint_warning1_text.setText(thunder.getDiscri());
						if(typhoon.getStatus().equals("2")){
							int id = getTyphoonID();
							warning_rl1.setVisibility(View.VISIBLE);
							hint_warning_two.setBackgroundResource(id);
							hint_warning_two.setImageResource(R.drawable.no_weather); 
							hint_warning2_text.setText(typhoon.getDiscri());
						}else if(rain.getStatus().equals("2")){
							warning_rl1.setVisibility(View.VISIBLE);
							hint_warning_two.setBackgroundResource(R.drawable.imgrainstorm);
							hint_warning2_text.setText(rain.getDescri());
							hint_warning_two.setImageResource(R.drawable.no_weather); 
						}else if(stormsurge.getStatus().equals("2")){
							warning_rl1.setVisibility(View.VISIBLE);
							hint_warning2_text.setText(stormsurge.getDiscri());
							hint_warning_two.setImageResource(R.drawable.no_weather); 
							if(stormsurge.getInforce().equals("1")){
								hint_warning_two.setBackgroundResource(R.drawable.imgstormsurge_yellow);
							}
							if(stormsurge.getInforce().equals("2")){
								hint_warning_two.setBackgroundResource(R.drawable.imgstormsurge_red);
							}
							if(stormsurge.getInforce().equals("3")){
								hint_warning_two.setBackgroundResource(R.drawable.imgstormsurge_black);
							}
						}else if (monsoon.getStatus().equals("2")) {
							warning_rl1.setVisibility(View.VISIBLE);
							hint_warning_two.setBackgroundResource(R.drawable.imgmonsoon);
							hint_warning2_text.setText(monsoon.getDiscri());
							hint_warning_two.setImageResource(R.drawable.no_weather); 
						}
					}else{
						// Storm surge takes slot one only when typhoon, rain and thunder aren't
						// "1"; here the slot-two order is typhoon, thunder, monsoon, rain, with
						// monsoon ahead of rain unlike the branches above.
						if(stormsurge.getStatus().equals("1")){
							hint_warning1_text.setText(stormsurge.getDiscri());
							// Slot one gets its icon only from inforce here; a value outside "1"
							// to "3" leaves the layout's background with storm surge's text beside
							// it.
							if(stormsurge.getInforce().equals("1")){
								hint_warning_one.setBackgroundResource(R.drawable.imgstormsurge_yellow);
							}
							if(stormsurge.getInforce().equals("2")){
								hint_warning_one.setBackgroundResource(R.drawable.imgstormsurge_red);
							}
							if(stormsurge.getInforce().equals("3")){
								hint_warning_one.setBackgroundResource(R.drawable.imgstormsurge_black);
							}	
							if(typhoon.getStatus().equals("2")){
								warning_rl1.setVisibility(View.VISIBLE);
								int id = getTyphoonID();
								hint_warning_two.setBackgroundResource(id);
								hint_warning_two.setImageResource(R.drawable.no_weather); 
								hint_warning2_text.setText(typhoon.getDiscri());
							}else if(thunder.getStatus().equals("2")){
								warning_rl1.setVisibility(View.VISIBLE);
								hint_warning_two.setBackgroundResource(R.drawable.imgthunderstorm);
								hint_warning2_text.setText(thunder.getDiscri());
								hint_warning_two.setImageResource(R.drawable.no_weather); 
							}else if(monsoon.getStatus().equals("2")){
								warning_rl1.setVisibility(View.VISIBLE);
								hint_warning_two.setBackgroundResource(R.drawable.imgmonsoon);
								hint_warning2_text.setText(monsoon.getDiscri());
								hint_warning_two.setImageResource(R.drawable.no_weather); 
							}else if(rain.getStatus().equals("2")){
								warning_rl1.setVisibility(View.VISIBLE);
								hint_warning_two.setBackgroundResource(R.drawable.imgrainstorm);
								hint_warning2_text.setText(rain.getDescri());
								hint_warning_two.setImageResource(R.drawable.no_weather); 
							}
						}else{
							// Monsoon must be "1" at this point, because the outer test found some
							// "1" and the four ranked above it are not; slot two checks typhoon,
							// thunder, storm surge, rain.
							if(monsoon.getStatus().equals("1")){
								hint_warning_one.setBackgroundResource(R.drawable.imgmonsoon);
								hint_warning1_text.setText(monsoon.getDiscri());
								if(typhoon.getStatus().equals("2")){
									warning_rl1.setVisibility(View.VISIBLE);
									int id = getTyphoonID();
									hint_warning_two.setBackgroundResource(id);
									hint_warning_two.setImageResource(R.drawable.no_weather); 
									hint_warning2_text.setText(typhoon.getDiscri());

								}else if(thunder.getStatus().equals("2")){
									warning_rl1.setVisibility(View.VISIBLE);
									hint_warning_two.setBackgroundResource(R.drawable.imgthunderstorm);
									hint_warning2_text.setText(thunder.getDiscri());
									hint_warning_two.setImageResource(R.drawable.no_weather); 
								}else if(stormsurge.getStatus().equals("2")){
									warning_rl1.setVisibility(View.VISIBLE);
									hint_warning2_text.setText(stormsurge.getDiscri());
									hint_warning_two.setImageResource(R.drawable.no_weather); 
									if(stormsurge.getInforce().equals("1")){
										hint_warning_two.setBackgroundResource(R.drawable.imgstormsurge_yellow);
									}
									if(stormsurge.getInforce().equals("2")){
										hint_warning_two.setBackgroundResource(R.drawable.imgstormsurge_red);
									}
									if(stormsurge.getInforce().equals("3")){
										hint_warning_two.setBackgroundResource(R.drawable.imgstormsurge_black);
									}
								}else if(rain.getStatus().equals("2")){
									warning_rl1.setVisibility(View.VISIBLE);
									hint_warning_two.setBackgroundResource(R.drawable.imgrainstorm);
									hint_warning2_text.setText(rain.getDescri());
									hint_warning_two.setImageResource(R.drawable.no_weather); 
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Handles two or more warnings with status "1", writing over the slots showwarning chose. Each
	 * branch is named by the pair its test requires: the first warning of the pair goes to slot
	 * one, the second to slot two, and slot three, when filled, gets the first remaining warning
	 * with status "2" in the order that branch checks.
	 */
	private void showwarning1() {
		
		// Typhoon plus at least one other "1": typhoon keeps slot one, and slot two takes rain,
		// thunder, storm surge or monsoon, the first of these that is "1".
		if(typhoon.getStatus().equals("1")&&(rain.getStatus().equals("1")||thunder.getStatus().equals("1")||monsoon.getStatus().equals("1")||stormsurge.getStatus().equals("1"))){
			int id = getTyphoonID();
			hint_warning_one.setBackgroundResource(id);
			hint_warning1_text.setText(typhoon.getDiscri());
			warning_rl1.setVisibility(View.VISIBLE);
			// With rain second, slot three takes the first status-"2" entry among thunder, storm
			// surge and monsoon; typhoon and rain are both "1" and need no check.
			if(rain.getStatus().equals("1")){
				hint_warning_two.setBackgroundResource(R.drawable.imgrainstorm);
				hint_warning2_text.setText(rain.getDescri());		
				if(thunder.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					hint_warning_three.setBackgroundResource(R.drawable.imgthunderstorm);
					hint_warning3_text.setText(thunder.getDiscri());
					hint_warning_three.setImageResource(R.drawable.no_weather);
				}else if(stormsurge.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					hint_warning3_text.setText(stormsurge.getDiscri());
					hint_warning_three.setImageResource(R.drawable.no_weather);
					if(stormsurge.getInforce().equals("1")){
						hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_yellow);
					}
					if(stormsurge.getInforce().equals("2")){
						hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_red);
					}
					if(stormsurge.getInforce().equals("3")){
						hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_black);
					}
				}else if(monsoon.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					hint_warning_three.setBackgroundResource(R.drawable.imgmonsoon);
					hint_warning3_text.setText(monsoon.getDiscri());	
					hint_warning_three.setImageResource(R.drawable.no_weather);
				}
			}else if(thunder.getStatus().equals("1")){
				// Thunder is second when rain isn't "1"; slot three then checks rain, storm surge
				// and monsoon for status "2".
				hint_warning_two.setBackgroundResource(R.drawable.imgthunderstorm);
				hint_warning2_text.setText(thunder.getDiscri());
				if(rain.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					hint_warning_three.setBackgroundResource(R.drawable.imgrainstorm);
					hint_warning3_text.setText(rain.getDescri());
					hint_warning_three.setImageResource(R.drawable.no_weather);
				}else if(stormsurge.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					hint_warning3_text.setText(stormsurge.getDiscri());
					hint_warning_three.setImageResource(R.drawable.no_weather);
					if(stormsurge.getInforce().equals("1")){
						hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_yellow);
					}
					if(stormsurge.getInforce().equals("2")){
						hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_red);
					}
					if(stormsurge.getInforce().equals("3")){
						hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_black);
					}
				}else if(monsoon.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					hint_warning_three.setBackgroundResource(R.drawable.imgmonsoon);
					hint_warning3_text.setText(monsoon.getDiscri());
					hint_warning_three.setImageResource(R.drawable.no_weather);
				}
				
			}else if(stormsurge.getStatus().equals("1")){
				// Storm surge is second when rain and thunder aren't "1"; slot three checks
				// thunder, monsoon and rain, and the slot-two icon follows the same inforce rule
				// as elsewhere.
				hint_warning2_text.setText(stormsurge.getDiscri());
				if(stormsurge.getInforce().equals("1")){
					hint_warning_two.setBackgroundResource(R.drawable.imgstormsurge_yellow);
				}
				if(stormsurge.getInforce().equals("2")){
					hint_warning_two.setBackgroundResource(R.drawable.imgstormsurge_red);
				}
				if(stormsurge.getInforce().equals("3")){
					hint_warning_two.setBackgroundResource(R.drawable.imgstormsurge_black);
				}
				if(thunder.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					hint_warning_three.setBackgroundResource(R.drawable.imgthunderstorm);
					hint_warning3_text.setText(thunder.getDiscri());
					hint_warning_three.setImageResource(R.drawable.no_weather);
				}else if(monsoon.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					hint_warning_three.setBackgroundResource(R.drawable.imgmonsoon);
					hint_warning3_text.setText(monsoon.getDiscri());
					hint_warning_three.setImageResource(R.drawable.no_weather);
				}else if(rain.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					hint_warning_three.setBackgroundResource(R.drawable.imgrainstorm);
					hint_warning3_text.setText(rain.getDescri());	
					hint_warning_three.setImageResource(R.drawable.no_weather);
				}
			}else if(monsoon.getStatus().equals("1")){
				// Monsoon is second only when rain, thunder and storm surge aren't "1"; slot three
				// checks rain, thunder and storm surge.
				hint_warning_two.setBackgroundResource(R.drawable.imgmonsoon);
				hint_warning2_text.setText(monsoon.getDiscri());
				if(rain.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					hint_warning_three.setBackgroundResource(R.drawable.imgrainstorm);
					hint_warning3_text.setText(rain.getDescri());
					hint_warning_three.setImageResource(R.drawable.no_weather);
				}else if(thunder.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					hint_warning_three.setBackgroundResource(R.drawable.imgthunderstorm);
					hint_warning3_text.setText(thunder.getDiscri());
					hint_warning_three.setImageResource(R.drawable.no_weather);
				}else if(stormsurge.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					hint_warning3_text.setText(stormsurge.getDiscri());
					hint_warning_three.setImageResource(R.drawable.no_weather);
					if(stormsurge.getInforce().equals("1")){
						hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_yellow);
					}
					if(stormsurge.getInforce().equals("2")){
						hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_red);
					}
					if(stormsurge.getInforce().equals("3")){
						hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_black);
					}
				}				
			}	
		}else if(rain.getStatus().equals("1")&&(thunder.getStatus().equals("1")||monsoon.getStatus().equals("1")||stormsurge.getStatus().equals("1"))){
			hint_warning_one.setBackgroundResource(R.drawable.imgrainstorm);
			hint_warning1_text.setText(rain.getDescri());
			warning_rl1.setVisibility(View.VISIBLE);
			// With thunder second, slot three looks for status "2" first in storm surge, then
			// monsoon, and finally typhoon.
			if(thunder.getStatus().equals("1")){
				hint_warning_two.setBackgroundResource(R.drawable.imgthunderstorm);
				hint_warning2_text.setText(thunder.getDiscri());
				if(stormsurge.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					hint_warning3_text.setText(stormsurge.getDiscri());
					hint_warning_three.setImageResource(R.drawable.no_weather);
					if(stormsurge.getInforce().equals("1")){
						hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_yellow);
					}
					if(stormsurge.getInforce().equals("2")){
						hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_red);
					}
					if(stormsurge.getInforce().equals("3")){
						hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_black);
					}
				}else if(monsoon.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					hint_warning_three.setBackgroundResource(R.drawable.imgmonsoon);
					hint_warning3_text.setText(monsoon.getDiscri());
					hint_warning_three.setImageResource(R.drawable.no_weather);
				}else if(thunder.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					hint_warning_three.setBackgroundResource(R.drawable.imgthunderstorm);
					hint_warning3_text.setText(thunder.getDiscri());
					hint_warning_three.setImageResource(R.drawable.no_weather);
				}else if(typhoon.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					int id = getTyphoonID();
					hint_warning_three.setBackgroundResource(id);
					hint_warning_three.setImageResource(R.drawable.no_weather);
					hint_warning3_text.setText(typhoon.getDiscri());
				}
			} else if(stormsurge.getStatus().equals("1")){
				// Storm surge is second when thunder isn't "1"; slot three checks typhoon, thunder
				// and monsoon for status "2".
				hint_warning2_text.setText(stormsurge.getDiscri());
				if(stormsurge.getInforce().equals("1")){
					hint_warning_two.setBackgroundResource(R.drawable.imgstormsurge_yellow);
				}
				if(stormsurge.getInforce().equals("2")){
					hint_warning_two.setBackgroundResource(R.drawable.imgstormsurge_red);
				}
				if(stormsurge.getInforce().equals("3")){
					hint_warning_two.setBackgroundResource(R.drawable.imgstormsurge_black);
				}
				if(typhoon.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					int id = getTyphoonID();
					hint_warning_three.setBackgroundResource(id);
					hint_warning_three.setImageResource(R.drawable.no_weather);
					hint_warning3_text.setText(typhoon.getDiscri());
				}else if(thunder.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					hint_warning_three.setBackgroundResource(R.drawable.imgthunderstorm);
					hint_warning3_text.setText(thunder.getDiscri());
					hint_warning_three.setImageResource(R.drawable.no_weather);
				}else if(monsoon.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					hint_warning_three.setBackgroundResource(R.drawable.imgmonsoon);
					hint_warning3_text.setText(monsoon.getDiscri());
					hint_warning_three.setImageResource(R.drawable.no_weather);
				}
			}else if(monsoon.getStatus().equals("1")){
				// Monsoon is second when thunder and storm surge aren't "1"; slot three checks
				// typhoon, thunder and storm surge.
				hint_warning_two.setBackgroundResource(R.drawable.imgmonsoon);
				hint_warning2_text.setText(monsoon.getDiscri());
				if(typhoon.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					int id = getTyphoonID();
					hint_warning_three.setBackgroundResource(id);
					hint_warning_three.setImageResource(R.drawable.no_weather);
					hint_warning3_text.setText(typhoon.getDiscri());
				}else if(thunder.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					hint_warning_three.setBackgroundResource(R.drawable.imgthunderstorm);
					hint_warning3_text.setText(thunder.getDiscri());
					hint_warning_three.setImageResource(R.drawable.no_weather);
				}else if(stormsurge.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					hint_warning3_text.setText(stormsurge.getDiscri());
					hint_warning_three.setImageResource(R.drawable.no_weather);
					if(stormsurge.getInforce().equals("1")){
						hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_yellow);
					}
					if(stormsurge.getInforce().equals("2")){
						hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_red);
					}
					if(stormsurge.getInforce().equals("3")){
						hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_black);
					}
				}
			}
		} else if(thunder.getStatus().equals("1")&&(monsoon.getStatus().equals("1")||stormsurge.getStatus().equals("1"))){
			// Reached when neither typhoon nor rain is "1", so showwarning has already put thunder
			// in slot one and this branch leaves slot one alone. Slot two first gets thunder, and
			// the check below then writes storm surge's or monsoon's text over it, so the slot
			// ends up naming the second warning; with thunder and monsoon "1" and storm surge not,
			// the result is thunder in slot one and monsoon in slot two.
			hint_warning_two.setBackgroundResource(R.drawable.imgthunderstorm);
			hint_warning2_text.setText(thunder.getDiscri());
			warning_rl1.setVisibility(View.VISIBLE);
			if(stormsurge.getStatus().equals("1")){
				hint_warning2_text.setText(stormsurge.getDiscri());
				if(stormsurge.getInforce().equals("1")){
					hint_warning_two.setBackgroundResource(R.drawable.imgstormsurge_yellow);
				}
				if(stormsurge.getInforce().equals("2")){
					hint_warning_two.setBackgroundResource(R.drawable.imgstormsurge_red);
				}
				if(stormsurge.getInforce().equals("3")){
					hint_warning_two.setBackgroundResource(R.drawable.imgstormsurge_black);
				}
				if(typhoon.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					int id = getTyphoonID();
					hint_warning_three.setBackgroundResource(id);
					hint_warning_three.setImageResource(R.drawable.no_weather);
					hint_warning3_text.setText(typhoon.getDiscri());
				}else if(rain.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					hint_warning_three.setBackgroundResource(R.drawable.imgrainstorm);
					hint_warning3_text.setText(rain.getDescri());
					hint_warning_three.setImageResource(R.drawable.no_weather);
				}else if(monsoon.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					hint_warning_three.setBackgroundResource(R.drawable.imgmonsoon);
					hint_warning3_text.setText(monsoon.getDiscri());
					hint_warning_three.setImageResource(R.drawable.no_weather);
				}
			}else if(monsoon.getStatus().equals("1")){
				hint_warning_two.setBackgroundResource(R.drawable.imgmonsoon);
				hint_warning2_text.setText(monsoon.getDiscri());
				if(typhoon.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					int id = getTyphoonID();
					hint_warning_three.setBackgroundResource(id);
					hint_warning_three.setImageResource(R.drawable.no_weather);
					hint_warning3_text.setText(typhoon.getDiscri());
				}else if(rain.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					hint_warning_three.setBackgroundResource(R.drawable.imgrainstorm);
					hint_warning3_text.setText(rain.getDescri());
					hint_warning_three.setImageResource(R.drawable.no_weather);
				}else if(stormsurge.getStatus().equals("2")){
					warning_rl2.setVisibility(View.VISIBLE);
					hint_warning3_text.setText(stormsurge.getDiscri());
					hint_warning_three.setImageResource(R.drawable.no_weather);
					if(stormsurge.getInforce().equals("1")){
						hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_yellow);
					}
					if(stormsurge.getInforce().equals("2")){
						hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_red);
					}
					if(stormsurge.getInforce().equals("3")){
						hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_black);
					}
				}
			}			
		}else if(monsoon.getStatus().equals("1")&&stormsurge.getStatus().equals("1")){
			// Monsoon and storm surge are the only "1"s left possible here. showwarning ranked
			// storm surge ahead of monsoon for slot one; this branch swaps them, putting monsoon
			// in slot one and storm surge in slot two, with slot three from typhoon, thunder or
			// rain with status "2".
			warning_rl1.setVisibility(View.VISIBLE);
			hint_warning_one.setBackgroundResource(R.drawable.imgmonsoon);
			hint_warning1_text.setText(monsoon.getDiscri());
			hint_warning2_text.setText(stormsurge.getDiscri());
			if(stormsurge.getInforce().equals("1")){
				hint_warning_two.setBackgroundResource(R.drawable.imgstormsurge_yellow);
			}
			if(stormsurge.getInforce().equals("2")){
				hint_warning_two.setBackgroundResource(R.drawable.imgstormsurge_red);
			}
			if(stormsurge.getInforce().equals("3")){
				hint_warning_two.setBackgroundResource(R.drawable.imgstormsurge_black);
			}	
			if(typhoon.getStatus().equals("2")){
				warning_rl2.setVisibility(View.VISIBLE);
				int id = getTyphoonID();
				hint_warning_three.setBackgroundResource(id);
				hint_warning_three.setImageResource(R.drawable.no_weather);
				hint_warning3_text.setText(typhoon.getDiscri());
			}else if(thunder.getStatus().equals("2")){
				warning_rl2.setVisibility(View.VISIBLE);
				hint_warning_three.setBackgroundResource(R.drawable.imgthunderstorm);
				hint_warning3_text.setText(thunder.getDiscri());
				hint_warning_three.setImageResource(R.drawable.no_weather);
			}else if(rain.getStatus().equals("2")){
				warning_rl2.setVisibility(View.VISIBLE);
				hint_warning_three.setBackgroundResource(R.drawable.imgrainstorm);
				hint_warning3_text.setText(rain.getDescri());
				hint_warning_three.setImageResource(R.drawable.no_weather);
			}
		}
	}
	// three warnings active at the same time fill all three slots
	private void showwarning2() {
		
		// Typhoon, rain and a third "1": slot three prefers thunder, then storm surge, then
		// monsoon. With four or five "1"s only the first three in this order are shown, as there
		// are only three slots.
		if(typhoon.getStatus().equals("1")&&rain.getStatus().equals("1")&&(thunder.getStatus().equals("1")||monsoon.getStatus().equals("1")||stormsurge.getStatus().equals("1"))){
			int id = getTyphoonID();
			hint_warning_one.setBackgroundResource(id);
			hint_warning1_text.setText(typhoon.getDiscri());
			// Both containers open because all three slots are filled.
			warning_rl1.setVisibility(View.VISIBLE);
			warning_rl2.setVisibility(View.VISIBLE);
			hint_warning_two.setBackgroundResource(R.drawable.imgrainstorm);
			hint_warning2_text.setText(rain.getDescri());
			if(thunder.getStatus().equals("1")){
				hint_warning_three.setBackgroundResource(R.drawable.imgthunderstorm);
				hint_warning3_text.setText(thunder.getDiscri());
			}else if(stormsurge.getStatus().equals("1")){
				hint_warning3_text.setText(stormsurge.getDiscri());
				if(stormsurge.getInforce().equals("1")){
					hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_yellow);
				}
				if(stormsurge.getInforce().equals("2")){
					hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_red);
				}
				if(stormsurge.getInforce().equals("3")){
					hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_black);
				}
			}else if(monsoon.getStatus().equals("1")){
				hint_warning_three.setBackgroundResource(R.drawable.imgmonsoon);
				hint_warning3_text.setText(monsoon.getDiscri());
			}
		}else if(typhoon.getStatus().equals("1")&&thunder.getStatus().equals("1")&&(monsoon.getStatus().equals("1")||stormsurge.getStatus().equals("1"))){
			// Typhoon and thunder with monsoon or storm surge, rain not "1": storm surge is
			// preferred over monsoon for slot three.
			int id = getTyphoonID();
			hint_warning_one.setBackgroundResource(id);
			hint_warning1_text.setText(typhoon.getDiscri());
			warning_rl1.setVisibility(View.VISIBLE);
			warning_rl2.setVisibility(View.VISIBLE);
			hint_warning_two.setBackgroundResource(R.drawable.imgthunderstorm);
			hint_warning2_text.setText(thunder.getDiscri());
			if(stormsurge.getStatus().equals("1")){
				hint_warning3_text.setText(stormsurge.getDiscri());
				if(stormsurge.getInforce().equals("1")){
					hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_yellow);
				}
				if(stormsurge.getInforce().equals("2")){
					hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_red);
				}
				if(stormsurge.getInforce().equals("3")){
					hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_black);
				}
			}else if(monsoon.getStatus().equals("1")){
				hint_warning_three.setBackgroundResource(R.drawable.imgmonsoon);
				hint_warning3_text.setText(monsoon.getDiscri());
			}
		}else if(typhoon.getStatus().equals("1")&&monsoon.getStatus().equals("1")&&stormsurge.getStatus().equals("1")){
			// Rain and thunder aren't "1" here, so typhoon, monsoon and storm surge are the only
			// three "1"s and the slot order is fixed.
			int id = getTyphoonID();
			hint_warning_one.setBackgroundResource(id);
			hint_warning1_text.setText(typhoon.getDiscri());
			warning_rl1.setVisibility(View.VISIBLE);
			warning_rl2.setVisibility(View.VISIBLE);
			hint_warning_two.setBackgroundResource(R.drawable.imgmonsoon);
			hint_warning2_text.setText(monsoon.getDiscri());
			// As in every branch of this pass, only backgrounds and texts are written; a
			// foreground image an earlier pass put on a slot stays in place.
			hint_warning3_text.setText(stormsurge.getDiscri());
			if(stormsurge.getInforce().equals("1")){
				hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_yellow);
			}
			if(stormsurge.getInforce().equals("2")){
				hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_red);
			}
			if(stormsurge.getInforce().equals("3")){
				hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_black);
			}
		}else if(rain.getStatus().equals("1")&&monsoon.getStatus().equals("1")&&stormsurge.getStatus().equals("1")){
			// Checked before the rain-and-thunder branch, so with rain, thunder, monsoon and storm
			// surge all "1" and typhoon not, the slots show rain, monsoon and storm surge and
			// thunder is left out.
			hint_warning_one.setBackgroundResource(R.drawable.imgrainstorm);
			hint_warning1_text.setText(rain.getDescri());
			warning_rl1.setVisibility(View.VISIBLE);
			warning_rl2.setVisibility(View.VISIBLE);
			hint_warning_two.setBackgroundResource(R.drawable.imgmonsoon);
			hint_warning2_text.setText(monsoon.getDiscri());
			hint_warning3_text.setText(stormsurge.getDiscri());
			if(stormsurge.getInforce().equals("1")){
				hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_yellow);
			}
			if(stormsurge.getInforce().equals("2")){
				hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_red);
			}
			if(stormsurge.getInforce().equals("3")){
				hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_black);
			}
		}else if(rain.getStatus().equals("1")&&thunder.getStatus().equals("1")&&(monsoon.getStatus().equals("1")||stormsurge.getStatus().equals("1"))){
			// Reached with exactly one of monsoon or storm surge set to "1" and typhoon not "1",
			// because with both set the branch above matches first.
			hint_warning_one.setBackgroundResource(R.drawable.imgrainstorm);
			hint_warning1_text.setText(rain.getDescri());
			warning_rl1.setVisibility(View.VISIBLE);
			warning_rl2.setVisibility(View.VISIBLE);
			hint_warning_two.setBackgroundResource(R.drawable.imgthunderstorm);
			hint_warning2_text.setText(thunder.getDiscri());
			if(stormsurge.getStatus().equals("1")){
				hint_warning3_text.setText(stormsurge.getDiscri());
				if(stormsurge.getInforce().equals("1")){
					hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_yellow);
				}
				if(stormsurge.getInforce().equals("2")){
					hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_red);
				}
				if(stormsurge.getInforce().equals("3")){
					hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_black);
				}
			}else if(monsoon.getStatus().equals("1")){
				hint_warning_three.setBackgroundResource(R.drawable.imgmonsoon);
				hint_warning3_text.setText(monsoon.getDiscri());
			}
		}else if(thunder.getStatus().equals("1")&&monsoon.getStatus().equals("1")&&stormsurge.getStatus().equals("1")){
			// With typhoon and rain not "1", this is the only triple left; thunder, monsoon and
			// storm surge take slots one, two and three.
			hint_warning_one.setBackgroundResource(R.drawable.imgthunderstorm);
			hint_warning1_text.setText(thunder.getDiscri());
			warning_rl1.setVisibility(View.VISIBLE);
			warning_rl2.setVisibility(View.VISIBLE);
			hint_warning_two.setBackgroundResource(R.drawable.imgmonsoon);
			hint_warning2_text.setText(monsoon.getDiscri());
			hint_warning3_text.setText(stormsurge.getDiscri());
			if(stormsurge.getInforce().equals("1")){
				hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_yellow);
			}
			if(stormsurge.getInforce().equals("2")){
				hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_red);
			}
			if(stormsurge.getInforce().equals("3")){
				hint_warning_three.setBackgroundResource(R.drawable.imgstormsurge_black);
			}
		}
		
	}
	
	
	/**
	 * Fills slot one when no warning has status "1" but one has status "2", checking rain, then
	 * thunder, storm surge and monsoon, and stopping at the first match. It opens warning_rl and
	 * view itself, since showwarning skipped them in this case; with several "2"s only the first
	 * in that order appears, and slots two and three are not touched.
	 */
	private void removeWarning(){
		// The not-"1" tests on the other four make this branch, like each one below, run only when
		// nothing has status "1"; rain's own "2" already excludes "1".
		if(rain.getStatus().equals("2")
				&&!thunder.getStatus().equals("1")
				&&!stormsurge.getStatus().equals("1")
				&&!monsoon.getStatus().equals("1")
				&&!typhoon.getStatus().equals("1")){
			
			warning_rl.setVisibility(View.VISIBLE);
			view.setVisibility(View.VISIBLE);
			hint_warning_one.setBackgroundResource(R.drawable.imgrainstorm);
			// A status-"2" entry gets the no_weather image drawn over its icon here too, matching
			// how showwarning places such entries in slot two.
			hint_warning_one.setImageResource(R.drawable.no_weather);
			hint_warning1_text.setText(rain.getDescri());
			return;
		}else if(!rain.getStatus().equals("1")
				&&thunder.getStatus().equals("2")
				&&!stormsurge.getStatus().equals("1")
				&&!monsoon.getStatus().equals("1")
				&&!typhoon.getStatus().equals("1")){
			warning_rl.setVisibility(View.VISIBLE);
			view.setVisibility(View.VISIBLE);
			hint_warning_one.setBackgroundResource(R.drawable.imgthunderstorm);
			hint_warning_one.setImageResource(R.drawable.no_weather);
			hint_warning1_text.setText(thunder.getDiscri());
		}else if(!rain.getStatus().equals("1")
				&&!thunder.getStatus().equals("1")
				&&stormsurge.getStatus().equals("2")
				&&!monsoon.getStatus().equals("1")
				&&!typhoon.getStatus().equals("1")){
			warning_rl.setVisibility(View.VISIBLE);
			view.setVisibility(View.VISIBLE);
			hint_warning1_text.setText(stormsurge.getDiscri());
			hint_warning_one.setImageResource(R.drawable.no_weather); 
			// Same inforce-to-colour rule as elsewhere; a value other than "1", "2" or "3" leaves
			// the slot's background unchanged.
			if(stormsurge.getInforce().equals("1")){
				hint_warning_one.setBackgroundResource(R.drawable.imgstormsurge_yellow);
			}
			if(stormsurge.getInforce().equals("2")){
				hint_warning_one.setBackgroundResource(R.drawable.imgstormsurge_red);
			}
			if(stormsurge.getInforce().equals("3")){
				hint_warning_one.setBackgroundResource(R.drawable.imgstormsurge_black);
			}
			return;
		}else if(!rain.getStatus().equals("1")
				&&!thunder.getStatus().equals("1")
				&&!stormsurge.getStatus().equals("1")
				&&monsoon.getStatus().equals("2")
				&&!typhoon.getStatus().equals("1")){
			warning_rl.setVisibility(View.VISIBLE);
			view.setVisibility(View.VISIBLE);
			hint_warning_one.setBackgroundResource(R.drawable.imgmonsoon);
			hint_warning_one.setImageResource(R.drawable.no_weather); 			
			hint_warning1_text.setText(monsoon.getDiscri());
			return;
		}
	}

	/**
	 * Maps typhoon.getInforce() to its icon: "1", "3", "8NE", "8NW", "8SE", "8SW", "9" and "10"
	 * each have one. Any other value returns 0, and setBackgroundResource(0) removes the slot's
	 * background, so the slot shows no typhoon icon but still gets the text.
	 */
	private int getTyphoonID(){
		int id=0;
		// Separate ifs rather than else-if, but each is an exact match on a different string, so
		// at most one assigns.
		if (typhoon.getInforce().equals("1"))
			id = R.drawable.typhoon_t1;
		if (typhoon.getInforce().equals("3"))
			id = R.drawable.typhoon_t3;
		if (typhoon.getInforce().equals("8NE"))
			id = R.drawable.typhoon_t8ne;
		if (typhoon.getInforce().equals("8NW"))
			id = R.drawable.typhoon_t8nw;
		if (typhoon.getInforce().equals("8SE"))
			id = R.drawable.typhoon_t8se;
		if (typhoon.getInforce().equals("8SW"))
			id = R.drawable.typhoon_t8sw;
		if (typhoon.getInforce().equals("9"))
			id = R.drawable.typhoon_t9;
		if (typhoon.getInforce().equals("10"))
			id = R.drawable.typhoon_t10;
		return id;
	}

	/**
	 * Rotates the arrow drawable so that S is 0° and each 45° step turns clockwise through SW, W,
	 * NW, N, NE and E to SE at 315°. Three-letter codes fold into the nearest diagonal, so "SSW"
	 * and "WSW" both give 45. An empty code leaves the arrow image as laid out. Any other unlisted
	 * code keeps 0 like S. dir must not be null, since equals is called on it.
	 */
	private void setwindDir(){
		String dir = now.getWinddir();
		int degrees = 0;
		if(!dir.equals("")){
			if(dir.equals("S"))degrees=0;
			else if(dir.equals("SW")||dir.equals("SSW")||dir.equals("WSW"))degrees=45;
			else if(dir.equals("ESE")||dir.equals("SSE")||dir.equals("SE"))degrees=315;
			else if(dir.equals("E"))degrees=270;
			else if(dir.equals("ENE")||dir.equals("NNE")||dir.equals("NE"))degrees=225;
			else if(dir.equals("N"))degrees=180;
			else if(dir.equals("WN")||dir.equals("WNW")||dir.equals("WWN")||dir.equals("NNW")||dir.equals("NW"))degrees=135;
			else if(dir.equals("W"))degrees=90;
			// The arrow is fetched from resources on every call rather than rotating the last
			// result, so earlier rotations never compound. The drawable must be a BitmapDrawable
			// or the cast throws ClassCastException.
			bitmap = ((BitmapDrawable) mContext.getResources().getDrawable(R.drawable.img_winddirection)).getBitmap();
			// setRotate turns about the origin; createBitmap then shifts the result into its own
			// bounds, so the pivot doesn't push the arrow out of the image.
			matrix.setRotate(degrees);
			// For diagonal angles the new bitmap is larger than the source: a 100×100 arrow
			// rotated 45° needs about 142×142 pixels, since the square's diagonal becomes its
			// width. Passing true filters the rotated pixels so the edges are smoothed.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			// Replaces whatever image the layout gave the arrow view.
			hint_wind_dir_img.setImageBitmap(bitmap);
		}
	}

	/**
	 * Every lookup searches dayview only; an id absent from today_weather yields null, and the
	 * first setText or setVisibility on it throws NullPointerException. Each cast assumes the view
	 * with that id is of the type cast to.
	 */
	private void findID() {
		hint_now_temper = (TextView)dayview.findViewById(R.id.hint_weather_now_temper);
		hint_today_temper = (TextView)dayview.findViewById(R.id.hint_weather_today_temper);
		hint_wet = (TextView)dayview.findViewById(R.id.hint_weather_now_wet);
		hint_wind_speed = (TextView)dayview.findViewById(R.id.hint_weather_now_wind_speed);
		hint_wind_dir = (TextView)dayview.findViewById(R.id.hint_weather_wind_dir);
		hint_warning_one = (ImageView)dayview.findViewById(R.id.hint_warning_one);
		hint_warning1_text = (TextView)dayview.findViewById(R.id.hint_today_warning_one_text);
		hint_warning_two = (ImageView)dayview.findViewById(R.id.hint_warning_two);
		hint_warning2_text = (TextView)dayview.findViewById(R.id.hint_today_warning_two_text);
		hint_warning_three = (ImageView)dayview.findViewById(R.id.hint_warning_three);
		hint_warning3_text = (TextView)dayview.findViewById(R.id.hint_today_warning_three_text);
		
		hint_today_date = (TextView)dayview.findViewById(R.id.hint_today_date);
		hint_tomorrow_date = (TextView)dayview.findViewById(R.id.hint_tomorrow_date);
		hint_today_text = (TextView)dayview.findViewById(R.id.hint_today_weather_text);
		hint_tomorrow_text = (TextView)dayview.findViewById(R.id.hint_tomorrow_weather_text);
		hint_now_status = (TextView)dayview.findViewById(R.id.hint_weather_today_status);
		hint_today_logo = (ImageView)dayview.findViewById(R.id.today_img);
		hint_wind_dir_img = (ImageView)dayview.findViewById(R.id.hint_wind_dir_img);
		hint_title = (TextView)dayview.findViewById(R.id.hint_weather_today_title);
		// rl and hint_title are the two views showall makes into dismiss targets.
		rl = (RelativeLayout)dayview.findViewById(R.id.today_weather_rl);
		warning_rl = (RelativeLayout)dayview.findViewById(R.id.hint_warning);
		warning_rl1 = (RelativeLayout)dayview.findViewById(R.id.hint_warning_second_rl);
		warning_rl2 = (RelativeLayout)dayview.findViewById(R.id.hint_warning_third_rl);
		// Shown together with warning_rl by showwarning and removeWarning, and never written
		// otherwise.
		view = (View)dayview.findViewById(R.id.view5);
	}
	/**
	 * Sets the logo background from now.getStatus(), which must be one of "01" to "30", "a1",
	 * "a2", "c8" or "c9" to match; each code maps to the drawable with the same suffix, so "07"
	 * gives look07. Any other code leaves the background from the layout or from the last call.
	 */
	private void showWeatherImg() {
		// Must not be null, since equals is called on it.
		String status = now.getStatus();
		if(status.equals("01"))
			hint_today_logo.setBackgroundResource(R.drawable.look01);
		else if(status.equals("02"))
			hint_today_logo.setBackgroundResource(R.drawable.look02);
		else if(status.equals("03"))
			hint_today_logo.setBackgroundResource(R.drawable.look03);
		else if(status.equals("04"))
			hint_today_logo.setBackgroundResource(R.drawable.look04);
		else if(status.equals("05"))
			hint_today_logo.setBackgroundResource(R.drawable.look05);
		else if(status.equals("06"))
			hint_today_logo.setBackgroundResource(R.drawable.look06);
		else if(status.equals("07"))
			hint_today_logo.setBackgroundResource(R.drawable.look07);
		else if(status.equals("08"))
			hint_today_logo.setBackgroundResource(R.drawable.look08);
		else if(status.equals("09"))
			hint_today_logo.setBackgroundResource(R.drawable.look09);
		else if(status.equals("10"))
			hint_today_logo.setBackgroundResource(R.drawable.look10);
		else if(status.equals("11"))
			hint_today_logo.setBackgroundResource(R.drawable.look11);
		else if(status.equals("12"))
			hint_today_logo.setBackgroundResource(R.drawable.look12);
		else if(status.equals("13"))
			hint_today_logo.setBackgroundResource(R.drawable.look13);
		else if(status.equals("14"))
			hint_today_logo.setBackgroundResource(R.drawable.look14);
		else if(status.equals("15"))
			hint_today_logo.setBackgroundResource(R.drawable.look15);
		
		else if(status.equals("16"))
			hint_today_logo.setBackgroundResource(R.drawable.look16);
		else if(status.equals("17"))
			hint_today_logo.setBackgroundResource(R.drawable.look17);
		else if(status.equals("18"))
			hint_today_logo.setBackgroundResource(R.drawable.look18);
		else if(status.equals("19"))
			hint_today_logo.setBackgroundResource(R.drawable.look19);
		else if(status.equals("20"))
			hint_today_logo.setBackgroundResource(R.drawable.look20);
		else if(status.equals("21"))
			hint_today_logo.setBackgroundResource(R.drawable.look21);
		else if(status.equals("22"))
			hint_today_logo.setBackgroundResource(R.drawable.look22);
		else if(status.equals("23"))
			hint_today_logo.setBackgroundResource(R.drawable.look23);
		else if(status.equals("24"))
			hint_today_logo.setBackgroundResource(R.drawable.look24);
		else if(status.equals("25"))
			hint_today_logo.setBackgroundResource(R.drawable.look25);
		else if(status.equals("26"))
			hint_today_logo.setBackgroundResource(R.drawable.look26);
		else if(status.equals("27"))
			hint_today_logo.setBackgroundResource(R.drawable.look27);
		else if(status.equals("28"))
			hint_today_logo.setBackgroundResource(R.drawable.look28);
		else if(status.equals("29"))
			hint_today_logo.setBackgroundResource(R.drawable.look29);
		else if(status.equals("30"))
			hint_today_logo.setBackgroundResource(R.drawable.look30);
		
		else if(status.equals("a1"))
			hint_today_logo.setBackgroundResource(R.drawable.looka1);
		else if(status.equals("a2"))
			hint_today_logo.setBackgroundResource(R.drawable.looka2);
		else if(status.equals("c8"))
			hint_today_logo.setBackgroundResource(R.drawable.lookc8);
		else if(status.equals("c9"))
			hint_today_logo.setBackgroundResource(R.drawable.lookc9);
			
	}
	/**
	 * Reads the stored language, then sets the title, its text size and the status text for
	 * now.getStatus() from that language's string set. Status codes are the same set as in
	 * showWeatherImg, and an unmatched code leaves hint_now_status unchanged. A stored value other
	 * than "c", "p" or "e" sets neither the title nor the status.
	 */
	private void showWeatherText() {
		// MODE_PRIVATE keeps the file readable only by this app; both the file and the key inside
		// it are named by language.
		SharedPreferences sp = mContext.getSharedPreferences(language, Context.MODE_PRIVATE);
		String status = now.getStatus();
		// The default "c" makes this branch the one used when nothing has been stored yet.
		if (sp.getString(language, "c").equals("c")) {
			hint_title.setText(R.string.title_text_c);
			// setTextSize with a single float takes scaled pixels, so 22 follows the user's font
			// size setting.
			hint_title.setTextSize(22);
			// Codes are compared exactly; the chain lists "a1" after "01" and "c8" after "28", but
			// since every test is an exact match the listing order changes nothing.
			if(status.equals("01"))
				hint_now_status.setText(R.string.now_c_01);
			else if(status.equals("a1"))
				hint_now_status.setText(R.string.now_c_a1);
			else if(status.equals("02"))
				hint_now_status.setText(R.string.now_c_02);
			else if(status.equals("a2"))
				hint_now_status.setText(R.string.now_c_a2);
			else if(status.equals("03"))
				hint_now_status.setText(R.string.now_c_03);
			else if(status.equals("04"))
				hint_now_status.setText(R.string.now_c_04);
			else if(status.equals("05"))
				hint_now_status.setText(R.string.now_c_05);
			else if(status.equals("06"))
				hint_now_status.setText(R.string.now_c_06);
			else if(status.equals("07"))
				hint_now_status.setText(R.string.now_c_07);
			else if(status.equals("08"))
				hint_now_status.setText(R.string.now_c_08);
			else if(status.equals("09"))
				hint_now_status.setText(R.string.now_c_09);
			else if(status.equals("10"))
				hint_now_status.setText(R.string.now_c_10);
			else if(status.equals("11"))
				hint_now_status.setText(R.string.now_c_11);
			else if(status.equals("12"))
				hint_now_status.setText(R.string.now_c_12);
			else if(status.equals("13"))
				hint_now_status.setText(R.string.now_c_13);
			else if(status.equals("14"))
				hint_now_status.setText(R.string.now_c_14);
			else if(status.equals("15"))
				hint_now_status.setText(R.string.now_c_15);			
			
			else if(status.equals("16"))
				hint_now_status.setText(R.string.now_c_16);
			else if(status.equals("17"))
				hint_now_status.setText(R.string.now_c_17);
			else if(status.equals("18"))
				hint_now_status.setText(R.string.now_c_18);
			else if(status.equals("19"))
				hint_now_status.setText(R.string.now_c_19);
			else if(status.equals("20"))
				hint_now_status.setText(R.string.now_c_20);
			else if(status.equals("21"))
				hint_now_status.setText(R.string.now_c_21);
			else if(status.equals("22"))
				hint_now_status.setText(R.string.now_c_22);
			else if(status.equals("23"))
				hint_now_status.setText(R.string.now_c_23);
			else if(status.equals("24"))
				hint_now_status.setText(R.string.now_c_24);
			else if(status.equals("25"))
				hint_now_status.setText(R.string.now_c_25);
			else if(status.equals("26"))
				hint_now_status.setText(R.string.now_c_26);
			else if(status.equals("27"))
				hint_now_status.setText(R.string.now_c_27);
			else if(status.equals("28"))
				hint_now_status.setText(R.string.now_c_28);
			else if(status.equals("c8"))
				hint_now_status.setText(R.string.now_c_c8);
			else if(status.equals("29"))
				hint_now_status.setText(R.string.now_c_29);
			else if(status.equals("c9"))
				hint_now_status.setText(R.string.now_c_c9);
			else if(status.equals("30"))
				hint_now_status.setText(R.string.now_c_30);
			
		}else if(sp.getString(language, "").equals("p")){
			// Later branches use "" as the default, so they match only a value actually stored; a
			// missing entry has already gone to "c".
			hint_title.setText(R.string.title_text_p);
			// The title is set smaller here than in the other two languages, 18 against 22.
			hint_title.setTextSize(18);
	// Same code list as the first branch, each mapped to its now_p_ string.
	if(status.equals("01"))
				hint_now_status.setText(R.string.now_p_01);
			else if(status.equals("a1"))
				hint_now_status.setText(R.string.now_p_a1);
			else if(status.equals("02"))
				hint_now_status.setText(R.string.now_p_02);
			else if(status.equals("a2"))
				hint_now_status.setText(R.string.now_p_a2);
			else if(status.equals("03"))
				hint_now_status.setText(R.string.now_p_03);
			else if(status.equals("04"))
				hint_now_status.setText(R.string.now_p_04);
			else if(status.equals("05"))
				hint_now_status.setText(R.string.now_p_05);
			else if(status.equals("06"))
				hint_now_status.setText(R.string.now_p_06);
			else if(status.equals("07"))
				hint_now_status.setText(R.string.now_p_07);
			else if(status.equals("08"))
				hint_now_status.setText(R.string.now_p_08);
			else if(status.equals("09"))
				hint_now_status.setText(R.string.now_p_09);
			else if(status.equals("10"))
				hint_now_status.setText(R.string.now_p_10);
			else if(status.equals("11"))
				hint_now_status.setText(R.string.now_p_11);
			else if(status.equals("12"))
				hint_now_status.setText(R.string.now_p_12);
			else if(status.equals("13"))
				hint_now_status.setText(R.string.now_p_13);
			else if(status.equals("14"))
				hint_now_status.setText(R.string.now_p_14);
			else if(status.equals("15"))
				hint_now_status.setText(R.string.now_p_15);			
			
			else if(status.equals("16"))
				hint_now_status.setText(R.string.now_p_16);
			else if(status.equals("17"))
				hint_now_status.setText(R.string.now_p_17);
			else if(status.equals("18"))
				hint_now_status.setText(R.string.now_p_18);
			else if(status.equals("19"))
				hint_now_status.setText(R.string.now_p_19);
			else if(status.equals("20"))
				hint_now_status.setText(R.string.now_p_20);
			else if(status.equals("21"))
				hint_now_status.setText(R.string.now_p_21);
			else if(status.equals("22"))
				hint_now_status.setText(R.string.now_p_22);
			else if(status.equals("23"))
				hint_now_status.setText(R.string.now_p_23);
			else if(status.equals("24"))
				hint_now_status.setText(R.string.now_p_24);
			else if(status.equals("25"))
				hint_now_status.setText(R.string.now_p_25);
			else if(status.equals("26"))
				hint_now_status.setText(R.string.now_p_26);
			else if(status.equals("27"))
				hint_now_status.setText(R.string.now_p_27);
			else if(status.equals("28"))
				hint_now_status.setText(R.string.now_p_28);
			else if(status.equals("c8"))
				hint_now_status.setText(R.string.now_p_c8);
			else if(status.equals("29"))
				hint_now_status.setText(R.string.now_p_29);
			else if(status.equals("c9"))
				hint_now_status.setText(R.string.now_p_c9);
			else if(status.equals("30"))
				hint_now_status.setText(R.string.now_p_30);
		}else if(sp.getString(language, "").equals("e")){
			// Matches only when "e" is stored; the title and status strings come from the _e set.
			hint_title.setText(R.string.title_text_e);
			hint_title.setTextSize(22);
	// Same code list again, mapped to the now_e_ strings.
	if(status.equals("01"))
				hint_now_status.setText(R.string.now_e_01);
			else if(status.equals("a1"))
				hint_now_status.setText(R.string.now_e_a1);
			else if(status.equals("02"))
				hint_now_status.setText(R.string.now_e_02);
			else if(status.equals("a2"))
				hint_now_status.setText(R.string.now_e_a2);
			else if(status.equals("03"))
				hint_now_status.setText(R.string.now_e_03);
			else if(status.equals("04"))
				hint_now_status.setText(R.string.now_e_04);
			else if(status.equals("05"))
				hint_now_status.setText(R.string.now_e_05);
			else if(status.equals("06"))
				hint_now_status.setText(R.string.now_e_06);
			else if(status.equals("07"))
				hint_now_status.setText(R.string.now_e_07);
			else if(status.equals("08"))
				hint_now_status.setText(R.string.now_e_08);
			else if(status.equals("09"))
				hint_now_status.setText(R.string.now_e_09);
			else if(status.equals("10"))
				hint_now_status.setText(R.string.now_e_10);
			else if(status.equals("11"))
				hint_now_status.setText(R.string.now_e_11);
			else if(status.equals("12"))
				hint_now_status.setText(R.string.now_e_12);
			else if(status.equals("13"))
				hint_now_status.setText(R.string.now_e_13);
			else if(status.equals("14"))
				hint_now_status.setText(R.string.now_e_14);
			else if(status.equals("15"))
				hint_now_status.setText(R.string.now_e_15);			
			
			else if(status.equals("16"))
				hint_now_status.setText(R.string.now_e_16);
			else if(status.equals("17"))
				hint_now_status.setText(R.string.now_e_17);
			else if(status.equals("18"))
				hint_now_status.setText(R.string.now_e_18);
			else if(status.equals("19"))
				hint_now_status.setText(R.string.now_e_19);
			else if(status.equals("20"))
				hint_now_status.setText(R.string.now_e_20);
			else if(status.equals("21"))
				hint_now_status.setText(R.string.now_e_21);
			else if(status.equals("22"))
				hint_now_status.setText(R.string.now_e_22);
			else if(status.equals("23"))
				hint_now_status.setText(R.string.now_e_23);
			else if(status.equals("24"))
				hint_now_status.setText(R.string.now_e_24);
			else if(status.equals("25"))
				hint_now_status.setText(R.string.now_e_25);
			else if(status.equals("26"))
				hint_now_status.setText(R.string.now_e_26);
			else if(status.equals("27"))
				hint_now_status.setText(R.string.now_e_27);
			else if(status.equals("28"))
				hint_now_status.setText(R.string.now_e_28);
			else if(status.equals("c8"))
				hint_now_status.setText(R.string.now_e_c8);
			else if(status.equals("29"))
				hint_now_status.setText(R.string.now_e_29);
			else if(status.equals("c9"))
				hint_now_status.setText(R.string.now_e_c9);
			else if(status.equals("30"))
				hint_now_status.setText(R.string.now_e_30);
			
		}
	}

}
