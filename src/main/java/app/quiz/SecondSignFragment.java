/*
 * Runs the three-screen flow for the second sign: a card with a picture and a button, then a
 * description page, then a start screen holding a ViewPager. It matches FirstSignFragment step for
 * step but uses the dninedeli2 drawable and sovmestOpD text, passes 4 as the last saveProgress
 * argument, 12 to the adapter and 8 to TextAnimationListener. Each onClick branch replaces the
 * whole content view before looking anything up, so ids resolve against the new layout only.
 */
package app.quiz;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.adapter.TabPagerAdapter;
import app.horoscope.TextAnimationListener;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public class SecondSignFragment extends androidx.fragment.app.s_2 implements  View.OnClickListener{

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View kolescoV = inflater.inflate(R.layout.img_and_tv1, container, false);
        View jizn = kolescoV.findViewById(R.id.img1);
        jizn.setBackgroundResource(R.drawable.dninedeli2);
        jizn.setOnClickListener(this);

        // The square side is half of dlinaEkrana, for example 720 gives 360. Without the key, -2 /
        // 2 = -1, the value of LayoutParams.MATCH_PARENT.
        jizn.setLayoutParams(new LinearLayout.LayoutParams(f().getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 2,f().getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getInt("dlinaEkrana", -2) / 2));

        ScreenBuilder.styleTwoDividers(f(), kolescoV.findViewById(R.id.imgLine1),kolescoV.findViewById(R.id.imgLine2));

        LinearLayout mll = (LinearLayout)kolescoV.findViewById(R.id.llSpisok);
        TextView bBack = new TextView(f());
        // This button gets no id here, so its click reaches a case below only if addButtonRow
        // assigns a matching id.
        bBack.setOnClickListener(this);
        ScreenBuilder.addButtonRow(f(),mll,E(),bBack);
        bBack.setText(R.string.oznakomitsa);
        return kolescoV;
    }

    @Override
    public void onClick(View view) {

        // Clicks from views other than btnStart and img1 are ignored.
        switch (view.getId()) {
            case R.id.btnStart:
                ScreenBuilder.saveProgress(f(), 1, 6, 4);
                // The content view is set before the lookups below, because those ids belong to
                // the new layout.
                f().setContentView(R.layout.activity_start_for_gor);
                TextView tv1 = (TextView) f().findViewById(R.id.textinstart);
                TabLayout tl1 = (TabLayout) f().findViewById(R.id.tablai1);
                ViewPager vp1 = (ViewPager) f().findViewById(R.id.pag1);
                Animation anim0 = AnimationUtils.loadAnimation(f(), R.anim.alpha2);
                TabLayout.Tab ti1 = tl1.newTab();
                ti1.setText("");
                tl1.addTab(ti1);
                // The single added tab stays hidden. Its count and 12 go to the adapter, and the
                // page listener keeps tl1 following vp1.
                tl1.setVisibility(View.GONE);
                vp1.setAdapter(new TabPagerAdapter(f().getSupportFragmentManager(), tl1.getTabCount(), 12));
                vp1.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl1));
                // The stored nomergadaniya is 1-based, so it is reduced by one to get the page
                // index. A missing key selects page 0.
                vp1.setCurrentItem(f().getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getInt("nomergadaniya",1)-1);
                tv1.setText(f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).getString("textinstartsave", ""));
                // The text size is in pixels and defaults to 35.
                tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getInt("settingTS",35));
                tv1.startAnimation(anim0);
                // The listener is attached to the animation just started on tv1, with 8 as its
                // extra argument.
                anim0.setAnimationListener(new TextAnimationListener(this, tv1, 8));
                break;

            case R.id.img1:

                // Uses the same saveProgress arguments as the btnStart case.
                ScreenBuilder.saveProgress(f(), 1, 6, 4);
                f().setContentView(R.layout.img_and_tv11);

                TextView mTextView = (TextView) f().findViewById(R.id.tv1);
                View mIV234 = f().findViewById(R.id.imgORopisanie);
                TextView mTextView2 = (TextView) f().findViewById(R.id.textinstart);
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getInt("settingTS",35));
                mTextView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getInt("settingTS",35));
                mTextView2.setText(f().getSharedPreferences("settingRaldefen",Context.MODE_PRIVATE).getString("textinstartsave",""));
                mTextView.setText(R.string.sovmestOpD);
                mTextView.setVisibility(View.VISIBLE);
                mIV234.setVisibility(View.GONE);
                LinearLayout mLayout = (LinearLayout)f().findViewById(R.id.llVert);


                TextView mButton2 = new TextView(f());

                ScreenBuilder.addButtonRow(f(),mLayout,E(),mButton2);

                // Reusing the btnStart id makes this button's click run the first case of the
                // switch.
                mButton2.setId(R.id.btnStart);

                mButton2.setOnClickListener(this);

                mButton2.setText(R.string.oznakomitsa);
                // Styles the three divider views found in the description layout.
                ScreenBuilder.styleThreeDividers(f(), f().findViewById(R.id.imgLine1),f().findViewById(R.id.imgLine2),f().findViewById(R.id.imgLine3));

                break;

        }


    }


}
