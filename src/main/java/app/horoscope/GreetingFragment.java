/*
 * Builds the greeting screen entirely in code inside the inflated layout, and marks "gor" true and
 * "vnule" false in "settingRaldefen" each time the view is created. A scroll view holds one
 * vertical column: a logo, a stepped figure of line images, a mirrored image pair, a greeting
 * message, two buttons and a signature, with separator lines between the blocks. Text size comes
 * from the stored "settingTS" value. From December 29 to January 3 the message is replaced by a
 * holiday greeting. The two buttons hand this fragment to their click listeners, and addLine draws
 * every separator.
 */
package app.horoscope;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;

import app.util.LayoutUtils;
import ru.raldefen.lab.R;

public class GreetingFragment extends androidx.fragment.app.s_2 {
	
	@Override
	public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Both flags are written on every view creation, so merely showing this screen sets "gor"
		// and clears "vnule" in "settingRaldefen".
		f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("gor", true).apply();
		f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putBoolean("vnule", false).apply();
        // The cast two lines down requires the inflated layout to contain a RelativeLayout with id
        // llMain, or it throws ClassCastException.
        View mainScreen = inflater.inflate(R.layout.pustoi, container, false);
        
        final RelativeLayout llMain = (RelativeLayout) mainScreen.findViewById(R.id.llMain);

final LinearLayout ll0 = new LinearLayout(f());
final LinearLayout ll1 = new LinearLayout(f());ll1.setOrientation(LinearLayout.HORIZONTAL);
final LinearLayout ll2 = new LinearLayout(f());ll2.setOrientation(LinearLayout.HORIZONTAL);
final LinearLayout ll3 = new LinearLayout(f());ll3.setOrientation(LinearLayout.HORIZONTAL);
final LinearLayout ll4 = new LinearLayout(f());ll4.setOrientation(LinearLayout.HORIZONTAL);
final LinearLayout ll5 = new LinearLayout(f());ll5.setOrientation(LinearLayout.HORIZONTAL);
final LinearLayout ll6 = new LinearLayout(f());ll6.setOrientation(LinearLayout.HORIZONTAL);
final LinearLayout ll7 = new LinearLayout(f());ll7.setOrientation(LinearLayout.HORIZONTAL);
final LinearLayout ll80 = new LinearLayout(f());ll80.setOrientation(LinearLayout.HORIZONTAL);
final LinearLayout ll9 = new LinearLayout(f());ll9.setOrientation(LinearLayout.HORIZONTAL);
final ScrollView sv = new ScrollView(f());

sv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
// ll0 is the column that every block is stacked into; it gets equal left and right padding of
// marginRight.
ll0.setOrientation(LinearLayout.VERTICAL);ll0.setGravity(Gravity.CENTER);ll80.setGravity(Gravity.CENTER);ll0.setPadding(m().getDimensionPixelSize(R.dimen.marginRight), 0, m().getDimensionPixelSize(R.dimen.marginRight), 0);

// The same params object is shared by all three picture views, so each is a square forLine pixels
// wide and high.
LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(m().getDimensionPixelSize(R.dimen.forLine), m().getDimensionPixelSize(R.dimen.forLine));
final View[] sapPic = new View[3];
for (int i = 0; i < 3; i++){
sapPic[i] = new View(f());
sapPic[i].setLayoutParams(lp);
}
sapPic[0].setBackgroundResource(R.drawable.sv_g_logoprob);
sapPic[1].setBackgroundResource(R.drawable.sv_g_sapog);
sapPic[2].setBackgroundResource(R.drawable.sv_g_sapog);
// Mirroring the first of the two identical pictures makes the pair placed side by side in ll80
// face each other.
sapPic[1].setScaleX(-1f);
    	
    	// Only some of these images are placed; rows ll1 to ll6 take 1, 2, 3, 4, 4 and 5 of them,
    	// with weighted spaces at each end, so the rows form a stepped figure.
    	ImageView[] im = new ImageView[26];
        for(int imageIndex = 0; imageIndex < 26; imageIndex++){
	    	im[imageIndex] =  new ImageView(f());
	    	im[imageIndex].setImageResource(R.drawable.img_liniya3_400);
	    	im[imageIndex].setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, f().getResources().getDimensionPixelSize(R.dimen.forLine), 1f));
	    }
 
	    Space[] spc = new Space[16];
        for(int spaceIndex = 0; spaceIndex < 16; spaceIndex++){
	    	spc[spaceIndex] =  new Space(f());
	    	spc[spaceIndex].setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, f().getResources().getDimensionPixelSize(R.dimen.forLine), 1f));
	    }
        
	    final TextView[] greetingMessage = new TextView[16];
        for(int textViewIndex = 0; textViewIndex < 16; textViewIndex++){
	    	greetingMessage[textViewIndex] =  new TextView(f());
	    	greetingMessage[textViewIndex].setTextSize(TypedValue.COMPLEX_UNIT_PX,
	    			f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getInt("settingTS", 35));
	    	greetingMessage[textViewIndex].setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
	    	greetingMessage[textViewIndex].setGravity(Gravity.CENTER);
	    	greetingMessage[textViewIndex].setTextColor(Color.WHITE);
	    }

        greetingMessage[1].setGravity(8388613);
        

        greetingMessage[0].setText("Мы традиционно предлагаем пользователям нашего приложения Святочные гадания. Напоминаем, что они являются шуточными, поэтому относитесь к ним как к веселому приключению."
		+"\n\nМы будем рады получить обратную связь в отзывах или же на почте.");
        greetingMessage[1].setText("Счастливых прогнозов,\n"+"Команда Созвездие.");          
        greetingMessage[2].setText("Написать в Play Market");          
        greetingMessage[3].setText("Отправить на почту");          
               
        greetingMessage[2].setBackgroundResource(R.drawable.fon_btn);
        greetingMessage[3].setBackgroundResource(R.drawable.fon_btn);   
        

        // A ScrollView may hold only one direct child, so all content goes into ll0 rather than
        // into sv.
        llMain.addView(sv);
        sv.addView(ll0);
        addLine(ll0);
        ll0.addView(sapPic[0]);
        ll0.addView(ll9);ll9.addView(spc[12]);ll9.addView(spc[13]);ll9.addView(im[25]);ll9.addView(spc[14]);ll9.addView(spc[15]);
        ll0.addView(ll1);ll1.addView(im[0]);
        ll0.addView(ll2);ll2.addView(spc[0]);ll2.addView(im[1]);ll2.addView(im[2]);ll2.addView(spc[1]);
        ll0.addView(ll3);ll3.addView(spc[2]);ll3.addView(im[3]);ll3.addView(im[4]);ll3.addView(im[5]);ll3.addView(spc[3]);
        ll0.addView(ll4);ll4.addView(spc[4]);ll4.addView(im[6]);ll4.addView(im[7]);ll4.addView(im[8]);ll4.addView(im[9]);ll4.addView(spc[5]);
        ll0.addView(ll5);ll5.addView(spc[6]);ll5.addView(im[10]);ll5.addView(im[11]);ll5.addView(im[13]);ll5.addView(im[14]);ll5.addView(spc[7]);
        ll0.addView(ll6);ll6.addView(spc[8]);ll6.addView(im[15]);ll6.addView(im[16]);ll6.addView(im[17]);ll6.addView(im[18]);ll6.addView(im[19]);ll6.addView(spc[9]);
        ll0.addView(ll80);ll80.addView(sapPic[1]);ll80.addView(sapPic[2]);
        addLine(ll0);
        // Index 0 is the message, 2 and 3 are the buttons, and index 1, the signature, is added
        // last, below the buttons.
        ll0.addView(greetingMessage[0]);
        addLine(ll0);
        ll0.addView(greetingMessage[2]);
        addLine(ll0);
        ll0.addView(greetingMessage[3]);
        addLine(ll0);
        ll0.addView(greetingMessage[1]);
        addLine(ll0);
             
        greetingMessage[2].setOnClickListener(new PlayMarketClickListener(this));
        greetingMessage[3].setOnClickListener(new EmailClickListener(this));
       Calendar calendar = Calendar.getInstance();
       // Calendar.MONTH counts from 0, so adding 1 gives 1 for January through 12 for December.
       int month = calendar.get(Calendar.MONTH)+1;
       int day = calendar.get(Calendar.DAY_OF_MONTH);
       // New Year greeting from December 29 to January 3
       if (month==12&day>28|month==1&day<=3){
    	   greetingMessage[0].setText("Здравствуйте, Уважаемый участник команды Созвездие!"
    				 +"\n\n Новый год — праздник, который возвращает нас в детство, в воспоминания о временах, когда елка была огромной, а в воздухе витал дух счастья, праздника и надежд."
    				 +"\n\nПусть ощущения волшебства, витающие в воздухе в предновогодние дни, всецело наполнят Ваше сердце и останутся с Вами навсегда."
    				 +"\n\nВпереди мы подготовили наши традиционные подарки для Вас - Святочные гадания."
    				 +"\n\nСвои поздравления Вы можете отправить нам в Play Market или же написать на почту.");
    	   // December days in the window are 29 to 31, so only January 1 to 3 reach this branch
    	   // and get the second text; December days keep the first. Outside the window the text
    	   // set at the top stays.
    	   if (day>=1&day<=3){
    	 	  greetingMessage[0].setText("Здравствуйте, Уважаемый участник команды Созвездие!"
      				 +"\n\n Новый год — праздник, который возвращает нас в детство, в воспоминания о временах, когда елка была огромной, а в воздухе витал дух счастья, праздника и надежд."
      				 +"\n\nПусть ощущения волшебства, витающие в воздухе в эти новогодние дни, всецело наполнят Ваше сердце и останутся с Вами навсегда."
      				 +"\n\nВпереди мы подготовили наши традиционные подарки для Вас - Святочные гадания."
      				 +"\n\nСвои поздравления Вы можете отправить нам в Play Market или же написать на почту.");
       }
       }

        return mainScreen;
    }

    // Adds a separator line whose drawable and width come from the app settings.
    private void addLine(ViewGroup parent) {
        FragmentActivity activity = f();
        View line = new View(activity);
        // The drawable is stored as a resource id in string form under "for_line"; the fallback is
        // img_liniya's id, and a stored value that is not a number makes parseInt throw
        // NumberFormatException.
        line.setBackgroundResource(Integer.parseInt(activity.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                .getString("for_line", Integer.toString(R.drawable.img_liniya))));
        // The width is whatever the shared helper returns for "dlinaEkrana" with these arguments,
        // and the height is the same forLine dimension used for the image rows.
        line.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtils.getSharedIntDivided(activity, "settingRaldefen", 0, "dlinaEkrana", -2, 3),
                activity.getResources().getDimensionPixelSize(R.dimen.forLine)));
        // Each call creates a new view, so one separator can appear many times in the same column.
        parent.addView(line);
    }
    
}
