package com.ixlelia.mcweather;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Holds the seven day layouts of the weekly view and sets a background on each from the condition
 * code given for that day.
 */
public class MainActivity extends Activity {

    /**
     * These seven fields start as null and are not assigned in this class, so they must be filled
     * before updateWeekImg runs; otherwise the matching case throws NullPointerException. Index 0
     * goes to first_day_layout, 1 to second_day_layout, and so on up to 6 for seven_day_layout.
     * Every switch below relies on that same order. The fields are public, so code outside this
     * class can replace them, and a later call then paints whichever view is held at that moment.
     */
    public RelativeLayout 
    first_day_layout,
    second_day_layout,
    third_day_layout,
    four_day_layout,
    fivth_day_layout,
    six_day_layout,
    seven_day_layout;

/*============================================================================================
 		  																					
                                   이미지 자동 변경 처리                                         
  									                                                          
 =============================================================================================*/
    // Sets the week background drawable matching the condition code on the layout of day index rid (0..6)
    private void updateWeekImg(String condicode,int rid) {
        // condicode must not be null, because the first equals call runs on it and throws
        // NullPointerException before any layout is touched. An empty string or any value not
        // listed here matches no branch, so the method returns without changing anything and each
        // layout keeps the background it already had. That includes "1" without its leading zero,
        // "31", or "A1" in upper case. Matching is exact and case-sensitive, and the tests run top
        // to bottom, so "c9" is reached only after 33 failed comparisons. Every listed code is
        // distinct, so reordering the branches would not change which drawable is chosen.
        if(condicode.equals("01")){
            // rid picks the target view, from 0 for first_day_layout to 6 for seven_day_layout. No
            // switch has a default, so a negative rid or one of 7 or more is ignored silently
            // rather than throwing. The condition code is still compared against the branches
            // before the switch is reached. Each case ends in break, and dropping one would fall
            // through and give the next day's layout the same drawable.
            switch (rid) {
                case 0 :
                    // setBackgroundResource replaces the whole background of the view. Calling
                    // again for the same rid with a different code simply overwrites the earlier
                    // picture, and nothing here resets a day when its code becomes unknown. Like
                    // any change to an Android view, this has to run on the thread that owns the
                    // view hierarchy.
                    first_day_layout.setBackgroundResource(R.drawable.week_01);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_01);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_01);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_01);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_01);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_01);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_01);
                    break;
            }
        }else if(condicode.equals("02")){
            // Code "02" uses week_02 with the same day order as "01". With rid 3 it sets
            // four_day_layout to week_02.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_02);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_02);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_02);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_02);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_02);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_02);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_02);
                    break;
            }
        }else if(condicode.equals("03")){
            // Code "03" uses week_03. With rid 1 it sets second_day_layout to week_03.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_03);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_03);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_03);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_03);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_03);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_03);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_03);
                    break;
            }
        }else if(condicode.equals("04")){
            // Code "04" uses week_04. With rid 5 it sets six_day_layout to week_04.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_04);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_04);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_04);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_04);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_04);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_04);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_04);
                    break;
            }
        }else if(condicode.equals("05")){
            // Code "05" uses week_05. With rid 2 it sets third_day_layout to week_05.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_05);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_05);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_05);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_05);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_05);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_05);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_05);
                    break;
            }
        }else if(condicode.equals("06")){
            // Code "06" uses week_06. With rid 0 it sets first_day_layout to week_06.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_06);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_06);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_06);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_06);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_06);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_06);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_06);
                    break;
            }
        }else if(condicode.equals("07")){
            // Code "07" uses week_07. With rid 6 it sets seven_day_layout to week_07.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_07);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_07);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_07);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_07);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_07);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_07);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_07);
                    break;
            }
        }else if(condicode.equals("08")){
            // Code "08" uses week_08. With rid 4 it sets fivth_day_layout to week_08.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_08);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_08);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_08);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_08);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_08);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_08);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_08);
                    break;
            }
        }else if(condicode.equals("09")){
            // Code "09" uses week_09, and the leading zero must be present for this branch to
            // match.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_09);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_09);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_09);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_09);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_09);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_09);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_09);
                    break;
            }
        }else if(condicode.equals("10")){
            // Code "10" uses week_10. With rid 3 it sets four_day_layout to week_10.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_10);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_10);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_10);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_10);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_10);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_10);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_10);
                    break;
            }
        }else if(condicode.equals("11")){
            // Code "11" uses week_11. With rid 1 it sets second_day_layout to week_11.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_11);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_11);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_11);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_11);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_11);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_11);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_11);
                    break;
            }
        }else if(condicode.equals("12")){
            // Code "12" uses week_12. With rid 5 it sets six_day_layout to week_12.
            switch (rid) { 
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_12);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_12);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_12);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_12);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_12);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_12);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_12);
                    break;
            }
        }else if(condicode.equals("13")){
            // Code "13" uses week_13. With rid 2 it sets third_day_layout to week_13.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_13);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_13);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_13);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_13);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_13);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_13);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_13);
                    break;
            }
        }else if(condicode.equals("14")){
            // Code "14" uses week_14. With rid 0 it sets first_day_layout to week_14.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_14);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_14);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_14);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_14);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_14);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_14);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_14);
                    break;
            }
        }else if(condicode.equals("15")){
            // Code "15" uses week_15. With rid 6 it sets seven_day_layout to week_15.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_15);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_15);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_15);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_15);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_15);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_15);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_15);
                    break;
            }
        }else if(condicode.equals("16")){
            // Code "16" uses week_16. With rid 4 it sets fivth_day_layout to week_16.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_16);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_16);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_16);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_16);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_16);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_16);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_16);
                    break;
            }
        }else if(condicode.equals("17")){
            // Code "17" uses week_17. With rid 3 it sets four_day_layout to week_17.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_17);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_17);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_17);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_17);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_17);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_17);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_17);
                    break;
            }
        }else if(condicode.equals("18")){
            // Code "18" uses week_18. With rid 1 it sets second_day_layout to week_18.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_18);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_18);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_18);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_18);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_18);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_18);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_18);
                    break;
            }
        }else if(condicode.equals("19")){
            // Code "19" uses week_19. With rid 5 it sets six_day_layout to week_19.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_19);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_19);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_19);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_19);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_19);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_19);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_19);
                    break;
            }
        }else if(condicode.equals("20")){
            // Code "20" uses week_20. With rid 2 it sets third_day_layout to week_20.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_20);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_20);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_20);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_20);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_20);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_20);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_20);
                    break;
            }
        }else if(condicode.equals("21")){
            // Code "21" uses week_21. With rid 0 it sets first_day_layout to week_21.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_21);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_21);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_21);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_21);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_21);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_21);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_21);
                    break;
            }
        }else if(condicode.equals("22")){
            // Code "22" uses week_22. With rid 6 it sets seven_day_layout to week_22.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_22);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_22);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_22);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_22);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_22);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_22);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_22);
                    break;
            }
        }else if(condicode.equals("23")){
            // Code "23" uses week_23. With rid 4 it sets fivth_day_layout to week_23.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_23);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_23);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_23);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_23);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_23);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_23);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_23);
                    break;
            }
        }else if(condicode.equals("24")){
            // Code "24" uses week_24. With rid 3 it sets four_day_layout to week_24.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_24);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_24);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_24);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_24);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_24);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_24);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_24);
                    break;
            }
        }else if(condicode.equals("25")){
            // Code "25" uses week_25. With rid 1 it sets second_day_layout to week_25.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_25);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_25);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_25);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_25);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_25);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_25);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_25);
                    break;
            }
        }else if(condicode.equals("26")){
            // Code "26" uses week_26. With rid 5 it sets six_day_layout to week_26.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_26);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_26);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_26);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_26);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_26);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_26);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_26);
                    break;
            }
        }else if(condicode.equals("27")){
            // Code "27" uses week_27. With rid 2 it sets third_day_layout to week_27.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_27);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_27);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_27);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_27);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_27);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_27);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_27);
                    break;
            }
        }else if(condicode.equals("28")){
            // Code "28" uses week_28. With rid 0 it sets first_day_layout to week_28.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_28);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_28);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_28);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_28);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_28);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_28);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_28);
                    break;
            }
        }else if(condicode.equals("29")){
            // Code "29" uses week_29. With rid 6 it sets seven_day_layout to week_29.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_29);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_29);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_29);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_29);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_29);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_29);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_29);
                    break;
            }
        }else if(condicode.equals("30")){
            // Code "30" is the highest numbered code with a branch. Any larger number falls
            // through every test and leaves the layout as it was.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_30);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_30);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_30);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_30);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_30);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_30);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_30);
                    break;
            }
        }else if(condicode.equals("a1")){
            // The lettered codes are tested after the numbered ones. The lowercase letter is part
            // of the match, so "A1" reaches no branch. The drawable name copies the code, so "a1"
            // with rid 0 sets first_day_layout to week_a1.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_a1);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_a1);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_a1);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_a1);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_a1);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_a1);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_a1);
                    break;
            }
        }else if(condicode.equals("a2")){
            // Code "a2" follows the same day order. With rid 4 it sets fivth_day_layout to
            // week_a2.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_a2);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_a2);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_a2);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_a2);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_a2);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_a2);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_a2);
                    break;
            }
        }else if(condicode.equals("c8")){
            // In the c series only "c8" and "c9" have branches, so "c1" through "c7" leave the
            // layout unchanged. For example, "c8" with rid 6 sets seven_day_layout to week_c8.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_c8);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_c8);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_c8);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_c8);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_c8);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_c8);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_c8);
                    break;
            }
        }else if(condicode.equals("c9")){
            // This is the last branch in the chain. A new code needs its own else-if with all
            // seven cases and a drawable of matching name, or it is treated as unknown and
            // ignored.
            switch (rid) {
                case 0 :
                    first_day_layout.setBackgroundResource(R.drawable.week_c9);
                    break;
                case 1 :
                    second_day_layout.setBackgroundResource(R.drawable.week_c9);
                    break;
                case 2 :
                    third_day_layout.setBackgroundResource(R.drawable.week_c9);
                    break;
                case 3 :
                    four_day_layout.setBackgroundResource(R.drawable.week_c9);
                    break;
                case 4 :
                    fivth_day_layout.setBackgroundResource(R.drawable.week_c9);
                    break;
                case 5 :
                    six_day_layout.setBackgroundResource(R.drawable.week_c9);
                    break;
                case 6 :
                    seven_day_layout.setBackgroundResource(R.drawable.week_c9);
                    break;
            }
        }
    }

}
