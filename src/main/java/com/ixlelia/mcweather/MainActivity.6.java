package com.ixlelia.mcweather;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.ixlelia.mcweather.model.Monsoon;
import com.ixlelia.mcweather.model.NowWeather;
import com.ixlelia.mcweather.model.Rainstorm;
import com.ixlelia.mcweather.model.Stormsurge;
import com.ixlelia.mcweather.model.Thunderstorm;
import com.ixlelia.mcweather.model.Typhoon;

public class MainActivity extends Activity {

	/**
	 * The delay in milliseconds before a warning message is posted to the handler.
	 */
	private long WarnTime = 3000;
	/**
	 * This selects which showAllWarningN falls back to showAllWarning when none of its
	 * combinations match.
	 */
	private int tagName = 0;

	private boolean isRefresh = true; // 退出线程标志

	private long temptime = 0;

	/**
	 * The same string names both the preferences file and the key read from it in onKeyDown.
	 */
	public static String language = "USER_LANGUAGE";

	private boolean isWarn = false;

	/**
	 * These models are static, so every MainActivity instance in the process shares them. They are
	 * replaced only when the process ends, for example by System.exit on exit.
	 */
	public static NowWeather now = new NowWeather();

	public static Rainstorm rain = new Rainstorm();
	public static Monsoon monsoon = new Monsoon();
	public static Thunderstorm thunder = new Thunderstorm();
	public static Typhoon typhoon2 = new Typhoon();
	public static Stormsurge stormsurge = new Stormsurge();

	public boolean isNew = false;
	public boolean stop = false;

	private myhandler my;

	public RelativeLayout today_now;
	
	//当有警告信息来的时候，按优先级显示其中一个警告信息
	public void showAllWarning() {
		// The handler is created here only, and the threads started by showAllWarning1, 2 and 3
		// post through this same field. Each call replaces the instance that later messages go to.
		my = new myhandler();
		
		if (isRefresh){
			// Only one warning is sent, picked in the order typhoon, thunder, storm surge, rain,
			// monsoon. The arg1 codes do not follow that order: rain sends 5 and monsoon sends 4.
			if (typhoon2.getStatus().equals("1")) {
				isWarn = true;
				final Thread t1 = new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							// The message is posted after WarnTime, 3000 ms by default, on a
							// background thread, so the handler gets it about 3 s after the call.
							// If the sleep is interrupted, the message goes out at once.
							Thread.sleep(WarnTime);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Message msg = my.obtainMessage();
						msg.arg1 = 1;
						// A what of 0 marks the message as coming from showAllWarning. The
						// variants below send 1, 2 or 3.
						msg.what = 0;
						my.sendMessage(msg);

					}
				});
				t1.start();

			} else if (thunder.getStatus().equals("1")) {
				isWarn = true;
				final Thread t1 = new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(WarnTime);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Message msg = my.obtainMessage();
						msg.arg1 = 2;
						msg.what = 0;
						my.sendMessage(msg);

					}
				});
				t1.start();

			} else if (stormsurge.getStatus().equals("1")) {
				isWarn = true;
				final Thread t1 = new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(WarnTime);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Message msg = my.obtainMessage();
						msg.arg1 = 3;
						msg.what = 0;
						my.sendMessage(msg);

					}
				});
				t1.start();

			} else if (rain.getStatus().equals("1")) {
				isWarn = true;
				final Thread t1 = new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(WarnTime);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Message msg = my.obtainMessage();
						msg.arg1 = 5;
						msg.what = 0;
						my.sendMessage(msg);

					}
				});
				t1.start();

			} else if (monsoon.getStatus().equals("1")) {
				final Thread t1 = new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(WarnTime);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Message msg = my.obtainMessage();
						msg.arg1 = 4;
						msg.what = 0;
						my.sendMessage(msg);

					}
				});
				t1.start();
				isWarn = true;
			}
		}
	}
	
	//当有警告信息来的时候，固定显示其中一个警告信息
	public void showAllWarning1() {
		if (isRefresh){
			// This runs only when at least two warnings are on, and it sends the one ranked
			// second. For example, with typhoon, storm surge and rain on, it sends storm surge
			// (arg1 3).
			if (typhoon2.getStatus().equals("1")
					&& (thunder.getStatus().equals("1")
							|| stormsurge.getStatus().equals("1")
							|| rain.getStatus().equals("1") || monsoon
								.getStatus().equals("1"))) {// 第一个优先级
				if (thunder.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 2;
							msg.what = 1;
							my.sendMessage(msg);

						}
					});
					t1.start();

				} else if (stormsurge.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 3;
							msg.what = 1;
							my.sendMessage(msg);

						}
					});
					t1.start();

				} else if (rain.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 5;
							msg.what = 1;
							my.sendMessage(msg);

						}
					});
					t1.start();

				} else if (monsoon.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 4;
							msg.what = 1;
							my.sendMessage(msg);

						}
					});
					t1.start();

				}
			} else if (thunder.getStatus().equals("1")
					&& (rain.getStatus().equals("1")
							|| stormsurge.getStatus().equals("1") || monsoon
								.getStatus().equals("1"))) {// 第二个优先级
				if (stormsurge.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 3;
							msg.what = 1;
							my.sendMessage(msg);

						}
					});
					t1.start();

				} else if (rain.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 5;
							msg.what = 1;
							my.sendMessage(msg);

						}
					});
					t1.start();

				} else if (monsoon.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 4;
							msg.what = 1;
							my.sendMessage(msg);

						}
					});
					t1.start();

				}
			} else if (rain.getStatus().equals("1")
					&& (stormsurge.getStatus().equals("1") || monsoon
							.getStatus().equals("1"))) {
				if (stormsurge.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 3;
							msg.what = 1;
							my.sendMessage(msg);

						}
					});
					t1.start();

				} else if (monsoon.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 4;
							msg.what = 1;
							my.sendMessage(msg);

						}
					});
					t1.start();

				}
			} else if (stormsurge.getStatus().equals("1")
					&& monsoon.getStatus().equals("1")) {
				// The outer condition already requires monsoon, so this check always holds.
				if (monsoon.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 4;
							msg.what = 1;
							my.sendMessage(msg);

						}
					});
					t1.start();

				}
			} else if (tagName == 1) {
				showAllWarning();
			}
		}
	}
	
	//当有警告信息来的时候，固定显示其中一个警告信息
	public void showAllWarning2() {
		if (isRefresh){
			// The warning ranked third is sent, but only for combinations that include typhoon.
			// Three warnings without typhoon send nothing and fall through to the tagName check.
			if (typhoon2.getStatus().equals("1")
					&& thunder.getStatus().equals("1")
					&& (stormsurge.getStatus().equals("1")
							|| rain.getStatus().equals("1") || monsoon
								.getStatus().equals("1"))) {// 第一个优先级
				if (stormsurge.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 3;
							msg.what = 2;
							my.sendMessage(msg);

						}
					});
					t1.start();

				} else if (rain.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 5;
							msg.what = 2;
							my.sendMessage(msg);

						}
					});
					t1.start();

				} else if (monsoon.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 4;
							msg.what = 2;
							my.sendMessage(msg);

						}
					});
					t1.start();

				}
			} else if (typhoon2.getStatus().equals("1")
					&& stormsurge.getStatus().equals("1")
					&& (rain.getStatus().equals("1") || monsoon.getStatus()
							.equals("1"))) {// 第二个优先级
				if (rain.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 5;
							msg.what = 2;
							my.sendMessage(msg);

						}
					});
					t1.start();

				} else if (monsoon.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 4;
							msg.what = 2;
							my.sendMessage(msg);

						}
					});
					t1.start();

				}
			} else if (typhoon2.getStatus().equals("1")
					&& rain.getStatus().equals("1")
					&& monsoon.getStatus().equals("1")) {

				if (monsoon.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 4;
							msg.what = 2;
							my.sendMessage(msg);

						}
					});
					t1.start();

				}
			
			} else if (tagName == 2) {
				showAllWarning();
			}
		}
	}
	
	//当有警告信息来的时候，固定显示其中一个警告信息
	public void showAllWarning3() {
		if (isRefresh){
			// The warning ranked fourth is sent, again only for combinations that include typhoon.
			if (typhoon2.getStatus().equals("1")
					&& thunder.getStatus().equals("1")
					&& stormsurge.getStatus().equals("1")
					&& (rain.getStatus().equals("1") || monsoon.getStatus()
							.equals("1"))) {// 第一个优先级
				if (rain.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 5;
							msg.what = 3;
							my.sendMessage(msg);

						}
					});
					t1.start();

				} else if (monsoon.getStatus().equals("1")) {
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 4;
							msg.what = 3;
							my.sendMessage(msg);

						}
					});
					t1.start();

				}

			} else if (typhoon2.getStatus().equals("1")
					&& stormsurge.getStatus().equals("1")
					&& rain.getStatus().equals("1")
					&& monsoon.getStatus().equals("1")) {
				
					final Thread t1 = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(WarnTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = my.obtainMessage();
							msg.arg1 = 4;
							// This branch sends what 2, not 3, even though it is in
							// showAllWarning3.
							msg.what = 2;
							my.sendMessage(msg);

						}
					});
					t1.start();
				
				}
		}

		// This fallback sits outside the isRefresh guard, so it is reached even after exit has
		// started. showAllWarning still checks isRefresh itself.
		if (tagName == 3) {
			showAllWarning();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			SharedPreferences sp = getSharedPreferences(language,
					android.content.Context.MODE_PRIVATE);

			// Pressing back twice exits. temptime starts at 0, so the first press always shows the
			// toast. If that press is at time t, a second press at t+1200 exits, and one at t+1600
			// shows the toast again and restarts the window.
			if (System.currentTimeMillis() - temptime > 1500) {
				// A missing preference defaults to "c", so the exit_c text shows before any
				// language has been saved. Any value other than c, e or p shows no toast, but the
				// time is still recorded.
				if (sp.getString(language, "c").equals("c")) {
					Toast.makeText(MainActivity.this, R.string.exit_c,
							Toast.LENGTH_SHORT).show();

				} else if (sp.getString(language, "").equals("e")) {
					Toast.makeText(MainActivity.this, R.string.exit_e,
							Toast.LENGTH_SHORT).show();

				} else if (sp.getString(language, "").equals("p")) {
					Toast.makeText(MainActivity.this, R.string.exit_p,
							Toast.LENGTH_SHORT).show();

				}
				temptime = System.currentTimeMillis();

			} else {
				// The flags are cleared before finish so that showAllWarning* and anything polling
				// stop or isNew see the exit. isRefresh false makes every showAllWarning variant
				// skip its work.
				isRefresh = false;
				isNew = false;
				stop = true;

				this.finish();
				System.out.println("--->" + isRefresh + "--" + isNew + "--"
						+ stop);
				// This ends the whole process, not just the activity, so background sleeping
				// threads and the static models do not survive.
				System.exit(0);
			}

		} else {
			// Keys other than back, and back events that are not ACTION_DOWN, keep the default
			// handling. Back is always consumed.
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
	
	//根据得到数据选择天气图标
	private void updateNow() {
		// today_now must already be bound and now.getStatus() must not be null, or this throws. A
		// status with no matching case leaves the current background unchanged.
		String status = now.getStatus();
		// Each code maps to the drawable named now_ plus the same code. Adding a code needs both a
		// case here and a matching drawable.
		if (status.equals("01")) {
			today_now.setBackgroundResource(R.drawable.now_01);
		} else if (status.equals("02")) {
			today_now.setBackgroundResource(R.drawable.now_02);
		} else if (status.equals("03")) {
			today_now.setBackgroundResource(R.drawable.now_03);
		} else if (status.equals("04")) {
			today_now.setBackgroundResource(R.drawable.now_04);
		} else if (status.equals("05")) {
			today_now.setBackgroundResource(R.drawable.now_05);
		} else if (status.equals("06")) {
			today_now.setBackgroundResource(R.drawable.now_06);
		} else if (status.equals("07")) {
			today_now.setBackgroundResource(R.drawable.now_07);
		} else if (status.equals("08")) {
			today_now.setBackgroundResource(R.drawable.now_08);
		} else if (status.equals("09")) {
			today_now.setBackgroundResource(R.drawable.now_09);
		} else if (status.equals("10")) {
			today_now.setBackgroundResource(R.drawable.now_10);
		} else if (status.equals("11")) {
			today_now.setBackgroundResource(R.drawable.now_11);
		} else if (status.equals("12")) {
			today_now.setBackgroundResource(R.drawable.now_12);
		} else if (status.equals("13")) {
			today_now.setBackgroundResource(R.drawable.now_13);
		} else if (status.equals("14")) {
			today_now.setBackgroundResource(R.drawable.now_14);
		} else if (status.equals("15")) {
			today_now.setBackgroundResource(R.drawable.now_15);
		} else if (status.equals("16")) {
			today_now.setBackgroundResource(R.drawable.now_16);
		} else if (status.equals("17")) {
			today_now.setBackgroundResource(R.drawable.now_17);
		} else if (status.equals("18")) {
			today_now.setBackgroundResource(R.drawable.now_18);
		} else if (status.equals("19")) {
			today_now.setBackgroundResource(R.drawable.now_19);
		} else if (status.equals("20")) {
			today_now.setBackgroundResource(R.drawable.now_20);
		} else if (status.equals("21")) {
			today_now.setBackgroundResource(R.drawable.now_21);
		} else if (status.equals("22")) {
			today_now.setBackgroundResource(R.drawable.now_22);
		} else if (status.equals("23")) {
			today_now.setBackgroundResource(R.drawable.now_23);
		} else if (status.equals("24")) {
			today_now.setBackgroundResource(R.drawable.now_24);
		} else if (status.equals("25")) {
			today_now.setBackgroundResource(R.drawable.now_25);
		} else if (status.equals("26")) {
			today_now.setBackgroundResource(R.drawable.now_26);
		} else if (status.equals("27")) {
			today_now.setBackgroundResource(R.drawable.now_27);
		} else if (status.equals("28")) {
			today_now.setBackgroundResource(R.drawable.now_28);
		} else if (status.equals("29")) {
			today_now.setBackgroundResource(R.drawable.now_29);
		} else if (status.equals("30")) {
			today_now.setBackgroundResource(R.drawable.now_30);
		} else if (status.equals("a1")) {
			today_now.setBackgroundResource(R.drawable.now_a1);
		} else if (status.equals("a2")) {
			today_now.setBackgroundResource(R.drawable.now_a2);
		} else if (status.equals("c8")) {
			today_now.setBackgroundResource(R.drawable.now_c8);
		} else if (status.equals("c9")) {
			today_now.setBackgroundResource(R.drawable.now_c9);
		}
	}

}
