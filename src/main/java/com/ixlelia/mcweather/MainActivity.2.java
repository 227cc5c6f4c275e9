package com.ixlelia.mcweather;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Message;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ixlelia.mcweather.AsyncTask.Satellite;
import com.ixlelia.mcweather.bean.ActualHandler;
import com.ixlelia.mcweather.bean.AirQualityHandler;
import com.ixlelia.mcweather.bean.MonsoonHandler;
import com.ixlelia.mcweather.bean.MyHandler;
import com.ixlelia.mcweather.bean.RainstormHandler;
import com.ixlelia.mcweather.bean.StormsurgeHandler;
import com.ixlelia.mcweather.bean.ThunderstormHandler;
import com.ixlelia.mcweather.bean.TodayHandler;
import com.ixlelia.mcweather.bean.TyphoonHandler;
import com.ixlelia.mcweather.bean.UVhandler;
import com.ixlelia.mcweather.bean.c_WeekHandler;
import com.ixlelia.mcweather.model.Actual;
import com.ixlelia.mcweather.model.Airquality;
import com.ixlelia.mcweather.model.Monsoon;
import com.ixlelia.mcweather.model.NowWeather;
import com.ixlelia.mcweather.model.Rainstorm;
import com.ixlelia.mcweather.model.Stormsurge;
import com.ixlelia.mcweather.model.Thunderstorm;
import com.ixlelia.mcweather.model.Today;
import com.ixlelia.mcweather.model.Typhoon;
import com.ixlelia.mcweather.model.UV;
import com.ixlelia.mcweather.model.Week;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public class MainActivity extends Activity {

    /**
     * Used both as the SharedPreferences file name and as the key of the stored language code
     * inside it.
     */
    public static String language = "USER_LANGUAGE";


    /**
     * These fields are static, so they are shared by every instance of this activity and outlive
     * it while the process lives. The Early methods replace them with freshly parsed objects.
     */
    public static NowWeather now = new NowWeather();

    public static List<Today> today = new ArrayList<Today>();

    public static List<Week> week = new ArrayList<Week>();

    public static Rainstorm rain = new Rainstorm();

    public static Monsoon monsoon= new Monsoon();

    public static Thunderstorm thunder = new Thunderstorm();

    public static Typhoon typhoon2 = new Typhoon();

    public static Stormsurge stormsurge = new Stormsurge();

    public static List<Actual> actuals = new ArrayList<Actual>();

    public static int ActualsRefresh = 0;

    public static boolean APP_FIRST_USE = true;


    public RelativeLayout now_weather_layout;
    private RelativeLayout warning_typhoon_layout;

    private TextView now_temper;

    private TextView now_wet;

    private TextView today_temper;

    private TextView now_wind_speed;

    private TextView now_wind_dir;

    private TextView refreshText;

    private ImageView now_wind_dir_img;


    private TextView air_place_road;

    private TextView air_place_macau;

    private TextView air_place_dangzi;

    private TextView air_report_road;

    private TextView air_report_macau;

    private TextView air_report_dangzi;

    private TextView air_report_road_num;

    private TextView air_report_macau_num;

    private TextView air_report_dangzi_num;

    private ImageView air_img;


    private ImageView warning_img;

    private ImageButton typhoon_out;

    private ImageView warning_img1;

    private ImageView typhoon_warning;


    private TextView uv_report;

    private TextView uv_report_num;

    private ImageView uv_img;


    public RelativeLayout today_now;

    private TextView day_of_month;

    private TextView today_weather_report;


    private TextView first_day;

    private TextView second_day;

    private TextView third_day;

    private TextView fourth_day;

    private TextView fivth_day;

    private TextView six_day;

    private TextView seven_day;

    private TextView first_day_week;

    private TextView second_day_week;

    private TextView third_day_week;

    private TextView fourth_day_week;

    private TextView fivth_day_week;

    private TextView six_day_week;

    private TextView seven_day_week;

    private TextView first_day_wet;

    private TextView second_day_wet;

    private TextView third_day_wet;

    private TextView fourth_day_wet;

    private TextView fivth_day_wet;

    private TextView six_day_wet;

    private TextView seven_day_wet;

    private TextView first_day_temper;

    private TextView second_day_temper;

    private TextView third_day_temper;

    private TextView fourth_day_temper;

    private TextView fivth_day_temper;

    private TextView six_day_temper;

    private TextView seven_day_temper;

    private TextView first_day_temper1;

    private TextView second_day_temper1;

    private TextView third_day_temper1;

    private TextView fourth_day_temper1;

    private TextView fivth_day_temper1;

    private TextView six_day_temper1;

    private TextView seven_day_temper1;

    private ImageView logo;

    private ImageView background;

    public RelativeLayout first_day_layout;

    public RelativeLayout second_day_layout;

    public RelativeLayout third_day_layout;

    public RelativeLayout four_day_layout;

    public RelativeLayout fivth_day_layout;

    public RelativeLayout six_day_layout;

    public RelativeLayout seven_day_layout;


    private MyUIhandler myui;

    private Satellite sate;


    /**
     * One seven-day feed per language code. download picks the one matching the stored code.
     */
    public String c_sevenUrl = "http://xml.smg.gov.mo/c_7daysforecast.xml";

    public String e_sevenUrl="http://xml.smg.gov.mo/e_7daysforecast.xml";

    public String p_sevenUrl="http://xml.smg.gov.mo/p_7daysforecast.xml";


    private LinearLayout week_scroll;


    /**
     * The default "c" matches the default download uses when no language is stored.
     */
    private String which_language = "c" ;


    private ProgressBar bar_now;

    private ProgressBar bar_first;

    private ProgressBar bar_second;

    private ProgressBar bar_third;

    private ProgressBar bar_four;

    private ProgressBar bar_five;

    private ProgressBar bar_six;

    private ProgressBar bar_seven;

    private ProgressBar bar_uv;


    public List<Airquality> airs = new ArrayList<Airquality>();

    public UV uv = new UV();

    /**
     * Name of the SharedPreferences file holding the cached feeds. The String fields below are
     * keys in that file, and each holds one raw XML document.
     */
    private String XML = "savexml";

    /**
     * Integer flag in the cache file. loadEarly restores only when it is nonzero.
     */
    private String isExsit = "isexsit";

    public String nowXML = "NOWXML";

    public String todayXML = "todayxml";

    public String airXML = "AIRXML";

    public String UVxml = "UVxml";

    public String weekXML = "weekXML";

    public String rainXML = "RAINXML";

    public String thunderXML = "thunder";

    public String typhoonXML = "typhoon";

    public String monsoonXML = "monsoon";

    public String stormXML = "storm";

    public String actualXML = "actual";


    /**
     * Both fields may still be null when applied. With a null family, setTypeface falls back to
     * the default family, and the style argument still applies bold.
     */
    Typeface typeface=null, type=null;

    /**
     * Must run after the content view is set. Before that, findViewById returns null and every
     * later setText on these fields would throw.
     */
    private void findallID(){

        now_temper = (TextView) findViewById(R.id.report_now_temper);
        now_wet = (TextView) findViewById(R.id.report_now_wet);
        today_temper = (TextView) findViewById(R.id.report_today_temper);
        now_wind_speed = (TextView) findViewById(R.id.report_now_wind_speed);
        now_wind_dir = (TextView) findViewById(R.id.now_wind_dir);
        refreshText = (TextView) findViewById(R.id.click_refresh);
        air_place_road = (TextView) findViewById(R.id.air_place_road);
        air_place_macau = (TextView) findViewById(R.id.air_place_macau);
        air_place_dangzi = (TextView) findViewById(R.id.air_place_dangzi);
        air_report_road = (TextView) findViewById(R.id.air_report_road);
        air_report_macau = (TextView) findViewById(R.id.air_report_macau);
        air_report_dangzi = (TextView) findViewById(R.id.air_report_dangzi);
        air_report_road_num = (TextView) findViewById(R.id.air_report_road_quality);
        air_report_macau_num = (TextView) findViewById(R.id.air_report_macau_quality);
        air_report_dangzi_num = (TextView) findViewById(R.id.air_report_dangzi_quality);
        air_img = (ImageView)findViewById(R.id.air_report_index);
        uv_report = (TextView) findViewById(R.id.uv_report);
        uv_report_num = (TextView) findViewById(R.id.uv_report_num);
        uv_img=(ImageView)findViewById(R.id.uv_report_img);
        day_of_month = (TextView) findViewById(R.id.today_date);
        today_weather_report = (TextView) findViewById(R.id.today_detail_report);
        first_day = (TextView) findViewById(R.id.first_day);
        first_day_week = (TextView) findViewById(R.id.first_day_week);
        first_day_wet = (TextView) findViewById(R.id.first_day_wet);
        first_day_temper = (TextView) findViewById(R.id.first_day_temper);
        first_day_temper1 = (TextView) findViewById(R.id.first_day_temper1);
        second_day = (TextView) findViewById(R.id.second_day);
        second_day_week = (TextView) findViewById(R.id.second_day_week);
        second_day_wet = (TextView) findViewById(R.id.second_day_wet);
        second_day_temper = (TextView) findViewById(R.id.second_day_temper);
        second_day_temper1 = (TextView) findViewById(R.id.second_day_temper1);
        third_day = (TextView) findViewById(R.id.third_day);
        third_day_week = (TextView) findViewById(R.id.third_day_week);
        third_day_wet = (TextView) findViewById(R.id.third_day_wet);
        third_day_temper = (TextView) findViewById(R.id.third_day_temper);
        third_day_temper1 = (TextView) findViewById(R.id.third_day_temper1);
        fourth_day = (TextView) findViewById(R.id.fourth_day);
        fourth_day_week = (TextView) findViewById(R.id.fourth_day_week);
        fourth_day_wet = (TextView) findViewById(R.id.fourth_day_wet);
        fourth_day_temper = (TextView) findViewById(R.id.fourth_day_temper);
        fourth_day_temper1 = (TextView) findViewById(R.id.fourth_day_temper1);
        fivth_day = (TextView) findViewById(R.id.fifth_day);
        fivth_day_week = (TextView) findViewById(R.id.fifth_day_week);
        fivth_day_wet = (TextView) findViewById(R.id.fifth_day_wet);
        fivth_day_temper = (TextView) findViewById(R.id.fifth_day_temper);
        fivth_day_temper1 = (TextView) findViewById(R.id.fifth_day_temper1);
        six_day = (TextView) findViewById(R.id.sixth_day);
        six_day_week = (TextView) findViewById(R.id.sixth_day_week);
        six_day_wet = (TextView) findViewById(R.id.sixth_day_wet);
        six_day_temper = (TextView) findViewById(R.id.sixth_day_temper);
        six_day_temper1 = (TextView) findViewById(R.id.sixth_day_temper1);
        seven_day = (TextView) findViewById(R.id.seventh_day);
        seven_day_week = (TextView) findViewById(R.id.seventh_day_week);
        seven_day_wet = (TextView) findViewById(R.id.seventh_day_wet);
        seven_day_temper = (TextView) findViewById(R.id.seventh_day_temper);
        seven_day_temper1 = (TextView) findViewById(R.id.seventh_day_temper1);
        logo = (ImageView)findViewById(R.id.logo_img);
        warning_img = (ImageView)findViewById(R.id.warining_img);
        warning_img1 = (ImageView)findViewById(R.id.warining_img1);
        typhoon_out = (ImageButton)findViewById(R.id.typhoon_img_out);
        typhoon_warning = (ImageView)findViewById(R.id.typhoon_warning);
        now_wind_dir_img=(ImageView)findViewById(R.id.now_wind_dir_img);
        background= (ImageView)findViewById(R.id.background_img);
        now_weather_layout = (RelativeLayout)findViewById(R.id.first_layout);
        warning_typhoon_layout = (RelativeLayout)findViewById(R.id.second_two_layout);
        today_now = (RelativeLayout)findViewById(R.id.today_index_img);
        first_day_layout =(RelativeLayout)findViewById(R.id.report_first_day);
        second_day_layout = (RelativeLayout)findViewById(R.id.report_second_day);
        third_day_layout =(RelativeLayout)findViewById(R.id.report_third_day);
        four_day_layout = (RelativeLayout)findViewById(R.id.report_fourth_day);
        fivth_day_layout= (RelativeLayout)findViewById(R.id.report_fifth_day);
        six_day_layout = (RelativeLayout)findViewById(R.id.report_sixth_day);
        seven_day_layout = (RelativeLayout)findViewById(R.id.report_seventh_day);
        week_scroll = (LinearLayout)findViewById(R.id.week_scroll_linear);
        bar_now = (ProgressBar) findViewById(R.id.progressBar_now);
        bar_first=(ProgressBar) findViewById(R.id.progressBar_first);
        bar_second=(ProgressBar)findViewById(R.id.progressBar_second);
        bar_third=(ProgressBar)findViewById(R.id.progressBar_third);
        bar_four=(ProgressBar)findViewById(R.id.progressBar_four);
        bar_five=(ProgressBar)findViewById(R.id.progressBar_five);
        bar_six=(ProgressBar)findViewById(R.id.progressBar_six);
        bar_seven=(ProgressBar)findViewById(R.id.progressBar_seven);
        bar_uv=(ProgressBar)findViewById(R.id.progressBar_uv);
    }

    // Restores the last saved data; on first use nothing is cached yet
    private void loadEarly(){
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sp = getSharedPreferences(XML, 0);
        // The flag defaults to 0, so a preferences file that never had it written skips every
        // restore call below.
        int exsit =sp.getInt(isExsit, 0);
        if (exsit!=0) {
            // Satellite data is restored first, then each section. Each Early method catches its
            // own exceptions, so one missing or malformed cached document does not stop the ones
            // after it.
            sate.getILEarly();
            sate.getVLEarly();
            sate.getWXEarly();
            nowEarly();
            todayEarly();
            UVEarly();
            AirEarly();
            weekEarly();
            rainEarly();
            monsoonEarly();
            stormEarly();
            thunderEarly();
            typhoonEarly();
            actualEarly();

        }else {
            APP_FIRST_USE=false;
        }
    }

    private void typhoonEarly(){
        SharedPreferences sp = getSharedPreferences(XML, 0);
        try{
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            TyphoonHandler handler =new TyphoonHandler();
            // A missing key yields an empty string, which the SAX parser rejects as a premature
            // end of input. The exception is caught below, so typhoon2 keeps its previous value
            // and warning_typhoon is not called.
            parser.parse(new InputSource(new StringReader(sp.getString(typhoonXML, ""))), handler);
            typhoon2 =handler.getTyphoon();
            warning_typhoon();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void thunderEarly(){
        SharedPreferences sp = getSharedPreferences(XML, 0);
        try{
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            ThunderstormHandler handler =new ThunderstormHandler();
            // Same empty-string fallback as typhoonEarly: on a parse failure, thunder and its
            // warning stay unchanged.
            parser.parse(new InputSource(new StringReader(sp.getString(thunderXML, ""))), handler);
            thunder =handler.getThunder();
            warning_thunder();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void stormEarly(){
        SharedPreferences sp = getSharedPreferences(XML, 0);
        try{
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            StormsurgeHandler handler =new StormsurgeHandler();
            // On a parse failure, stormsurge keeps its previous value and stormsurge_warning is
            // skipped.
            parser.parse(new InputSource(new StringReader(sp.getString(stormXML, ""))), handler);
            stormsurge =handler.getStormsurge();
            stormsurge_warning();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void monsoonEarly(){
        SharedPreferences sp = getSharedPreferences(XML, 0);
        try{
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            MonsoonHandler handler =new MonsoonHandler();
            // On a parse failure, monsoon keeps its previous value and monsoon_warning is skipped.
            parser.parse(new InputSource(new StringReader(sp.getString(monsoonXML, ""))), handler);
            monsoon =handler.getMonsoon();
            monsoon_warning();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void rainEarly(){
        SharedPreferences sp = getSharedPreferences(XML, 0);
        try{
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            RainstormHandler handler =new RainstormHandler();
            // On a parse failure, rain keeps its previous value and warning_rain is skipped.
            parser.parse(new InputSource(new StringReader(sp.getString(rainXML, ""))), handler);
            rain =handler.getRain();
            warning_rain();

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void actualEarly(){
        SharedPreferences sp = getSharedPreferences(XML, 0);
        try{
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            ActualHandler handler =new ActualHandler();
            // actuals is replaced only after a successful parse. Otherwise the old list stays.
            parser.parse(new InputSource(new StringReader(sp.getString(actualXML, ""))), handler);
            actuals =handler.getActual();
            warning_rain();
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    // Posts message 19 to the UI handler after one second
    private void showdialog(){
        // The one-second sleep happens on this worker thread so the UI thread is not blocked. The
        // handler delivers the message on its own thread.
        Thread t = new Thread(new Runnable(){
            @Override
            public void run(){
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }
                Message msg =myui.obtainMessage();
                msg.what=19;
                myui.sendMessage(msg);

            }

        });
        t.start();
    }

    private void weekEarly(){
        SharedPreferences sp = getSharedPreferences(XML, 0);
        try{
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            c_WeekHandler handler =new c_WeekHandler();
            parser.parse(new InputSource(new StringReader(sp.getString(weekXML, ""))), handler);
            week =handler.getWeek();
            c_updateSevenday();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void AirEarly(){
        SharedPreferences sp = getSharedPreferences(XML, 0);
        SharedPreferences lg = getSharedPreferences(language, 0);
        try{
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            AirQualityHandler handler =new AirQualityHandler();
            parser.parse(new InputSource(new StringReader(sp.getString(airXML, ""))), handler);
            airs =handler.getAir();
            // Only the codes c, e and p refresh the air views. Any other stored value, including
            // the empty default, still replaces airs but leaves the views as they were.
            if (lg.getString(language, "").equals("c")) {
                dealAir();
            }else if (lg.getString(language, "").equals("e")) {
                e_dealAir();
            }else if (lg.getString(language, "").equals("p")) {
                p_dealAir();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void UVEarly(){
        SharedPreferences sp = getSharedPreferences(XML, 0);
        try{
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            UVhandler handler =new UVhandler();
            parser.parse(new InputSource(new StringReader(sp.getString(UVxml, ""))), handler);
            uv =handler.getUV();
            UV_deal();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void todayEarly(){
        SharedPreferences sp = getSharedPreferences(XML, 0);
        SharedPreferences lg = getSharedPreferences(language, 0);
        try{
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            TodayHandler handler =new TodayHandler();
            parser.parse(new InputSource(new StringReader(sp.getString(todayXML, ""))), handler);
            today =handler.getToday();
            // get(0) throws on an empty list. The exception is caught below, so neither the date
            // nor the report text is touched.
            Today t=today.get(0);
            String dates = t.getDate();
            // Passes an empty string when no language has been stored yet, because the default
            // here is "".
            getPublicDate(dates, lg.getString(language, ""));
            today_weather_report.setText(t.getText());
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void nowEarly(){
        SharedPreferences sp = getSharedPreferences(XML, 0);
        try{
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            MyHandler handler =new MyHandler();
            parser.parse(new InputSource(new StringReader(sp.getString(nowXML, ""))), handler);
            now = handler.getNow();
            now_temper.setText(now.getTemper()+"\u2103");
            now_wet.setText(now.getWet()+"%");
            now_wind_speed.setText(now.getWindspeed()+" km/h");
            now_wind_dir.setText(now.getWinddir());
            now_temper.setTypeface(typeface, Typeface.BOLD);
            today_temper.setTypeface(typeface, Typeface.BOLD);
            now_wind_speed.setTypeface(typeface, Typeface.BOLD);
            now_wet.setTypeface(type);
            now_wind_dir.setTypeface(type);
            // The text views are filled before updateNow and setWindDir run, and both run with now
            // already replaced.
            updateNow();
            setWindDir(now.getWinddir());
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void download(){
        // Unlike the Early methods, this defaults to "c". A run with no stored language therefore
        // fetches c_sevenUrl.
        SharedPreferences sp = getSharedPreferences(language, 0);
        setImageNull();
        which_language=sp.getString(language, "c");
        sate.getSatelliteHtml();
        sate.getSatelliteIl();
        sate.getSatelliteLight();
        // Reset before actual() starts a new fetch.
        ActualsRefresh = 0;
        // Started before the fetches below, so message 19 arrives about one second after download
        // begins, whatever state the fetches are in.
        showdialog();
        nowWeather();
        airQuality();
        uv();
        today();
        RainStormSAX();
        thunderSAX();
        stormsurgeSAX();
        typhoon();
        monsoon();
        actual();
        // At most one seven-day feed is requested. A stored code other than c, p or e requests
        // none.
        if (which_language.equals("c")) {
            c_sevenday(c_sevenUrl);
        }
        if (which_language.equals("p")) {
            p_sevenday(p_sevenUrl);
        }
        if (which_language.equals("e")) {
            e_sevenday(e_sevenUrl);
        }
    }

}
