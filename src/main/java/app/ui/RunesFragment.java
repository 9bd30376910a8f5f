/*
 * Shows a rune section. u inflates a menu of three image buttons, and their clicks, like every
 * rune tile's, go through onClick's switch on the view id. textBtn1 builds a scrolling list of 25
 * rune tiles in code; tapping tile imgN calls setupTabPager(N-1), which rebuilds the content as a
 * 25-tab pager opened at that index. textBtn2 and textBtn3 build tabbed pagers backed by
 * TabPagerAdapter with other modes. textSize, read in u, must be set before textBtn1 or
 * setupTabPager use it.
 */
package app.ui;

import static android.content.Context.MODE_PRIVATE;
import static android.util.TypedValue.COMPLEX_UNIT_PX;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.s_2;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.adapter.TabPagerAdapter;
import app.horoscope.PagerTabListener;
import tabs.TabSelectionHandler;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

public class RunesFragment extends s_2 implements View.OnClickListener {

    /**
     * pager is assigned only by setupTabPager.
     */
    public ViewPager pager;
    public TextView instructionText;
    public Animation alphaAnimation;
    public int textSize;
    public RelativeLayout mainContainer;
    /**
     * One params object is shared by all 25 rune name labels.
     */
    public LinearLayout.LayoutParams runeNameParams;
    @SuppressLint("DiscouragedApi")
    @Override
    public void onClick(View v) {
        // Tile ids map to zero-based tab indexes, so img7 opens tab 6 and img25 opens tab 24.
        switch(v.getId()) {
            case R.id.img1:
                setupTabPager(0);
                break;
            case R.id.img2:
                setupTabPager(1);
                break;
            case R.id.img3:
                setupTabPager(2);
                break;
            case R.id.img4:
                setupTabPager(3);
                break;
            case R.id.img5:
                setupTabPager(4);
                break;
            case R.id.img6:
                setupTabPager(5);
                break;
            case R.id.img7:
                setupTabPager(6);
                break;
            case R.id.img8:
                setupTabPager(7);
                break;
            case R.id.img9:
                setupTabPager(8);
                break;
            case R.id.img10:
                setupTabPager(9);
                break;
            case R.id.img11:
                setupTabPager(10);
                break;
            case R.id.img12:
                setupTabPager(11);
                break;
            case R.id.img13:
                setupTabPager(12);
                break;
            case R.id.img14:
                setupTabPager(13);
                break;
            case R.id.img15:
                setupTabPager(14);
                break;
            case R.id.img16:
                setupTabPager(15);
                break;
            case R.id.img17:
                setupTabPager(16);
                break;
            case R.id.img18:
                setupTabPager(17);
                break;
            case R.id.img19:
                setupTabPager(18);
                break;
            case R.id.img20:
                setupTabPager(19);
                break;
            case R.id.img21:
                setupTabPager(20);
                break;
            case R.id.img22:
                setupTabPager(21);
                break;
            case R.id.img23:
                setupTabPager(22);
                break;
            case R.id.img24:
                setupTabPager(23);
                break;
            case R.id.img25:
                setupTabPager(24);
                break;
            case R.id.textBtn1:
                // All three menu branches save progress with the same arguments before replacing
                // the content.
                ScreenBuilder.saveProgress(f(), 2, 1, 7);
                f().setContentView(R.layout.main2);
                mainContainer = f().findViewById(R.id.llMain);
                View separator = f().findViewById(R.id.vlines);
                instructionText = f().findViewById(R.id.textinstart);
                instructionText.setTextSize(COMPLEX_UNIT_PX, textSize);
                // Clearing mainContainer comes before instructionText and separator are re-added
                // under layout1. A view that still has a parent cannot be added elsewhere.
                mainContainer.removeAllViews();
                alphaAnimation = AnimationUtils.loadAnimation(f(), R.anim.alpha2);//анимация Alpha
                instructionText.setText(f().getSharedPreferences("settingRaldefen", MODE_PRIVATE).getString("textinstartsave", ""));
                instructionText.startAnimation(alphaAnimation);
                // This listener is attached after the animation starts, with mode 1 for the rune
                // list.
                alphaAnimation.setAnimationListener(new AnimEndListener(RunesFragment.this, 1));
                ScrollView scrollView = new ScrollView(f());
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                LinearLayout layout1 = new LinearLayout(f());
                layout1.setOrientation(LinearLayout.VERTICAL);
                layout1.setLayoutParams(layoutParams1);

                LinearLayout layout2 = new LinearLayout(f());
                layout2.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                layout2.setLayoutParams(layoutParams2);
                layout2.setGravity(Gravity.CENTER);
                scrollView.setLayoutParams(layoutParams2);
                LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        0f
                );
                frameParams.gravity = Gravity.CENTER;
                // Создаем массивы для FrameLayout, View и TextView
                FrameLayout imgbox[] = new FrameLayout[25];
                View line[] = new View[26];
                TextView tv[] = new TextView[25];
                View img[] = new View[50];
                for(int i = 0; i < 25; i++) {
                    imgbox[i] = new FrameLayout(f());
                    imgbox[i] .setLayoutParams(frameParams);
                }
                for(int i = 0; i < 26; i++) {
                    line[i] = new View(f());
                    // The line drawable id is stored as a string under for_line and parsed. The
                    // default is img_liniya's id as text, and a non-numeric stored value would
                    // make parseInt throw.
                    line[i].setBackgroundResource(Integer.parseInt(f().getSharedPreferences("settingRaldefen", MODE_PRIVATE).getString("for_line", Integer.toString(R.drawable.img_liniya))));
                    // Each line is a third of dlinaEkrana wide and forLine pixels high.
                    line[i].setLayoutParams(new LinearLayout.LayoutParams(f().getSharedPreferences("settingRaldefen", MODE_PRIVATE).getInt("dlinaEkrana", WRAP_CONTENT) / 3, f().getResources().getDimensionPixelSize(R.dimen.forLine)));
                }
                runeNameParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                runeNameParams.gravity = Gravity.CENTER_HORIZONTAL;
                for(int i = 0; i < 25; i++) {
                    tv[i] =  new TextView(f());
                    tv[i].setText(f().getResources().getIdentifier("RunesName_" + (i + 1), "string",f().getPackageName()));
                    tv[i].setTextColor(Color.WHITE);
                    tv[i].setTextSize(COMPLEX_UNIT_PX, textSize);
                    tv[i].setLayoutParams(runeNameParams);
                }
                // linSz is one hundredth of dlinaEkrana; 1080 gives 10. That makes each image 300
                // pixels square with side margins of 10 and top and bottom margins of 30. With no
                // stored value, -2/100 gives 0, so tiles have no size.
                int linSz = f().getSharedPreferences("settingRaldefen", MODE_PRIVATE).getInt( "dlinaEkrana", WRAP_CONTENT) / 100;
                // One LayoutParams instance is shared by all 50 image views.
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(30 * linSz, 30 * linSz);
                layoutParams3.setMargins(linSz, 3 * linSz, linSz, 3 * linSz);
                for(int i = 0; i < 50; i++) {
                    img[i] = new View(f());
                    img[i].setLayoutParams(layoutParams3);
                }
                for(int i = 0; i < 25; i++) {
                    // Ids are looked up by the names img1 to img25, so the tile clicks hit the
                    // matching cases in onClick.
                    img[i].setId(f().getResources().getIdentifier("img" + (i + 1), "id", f().getPackageName()));
                    img[i].setBackgroundResource(f().getResources().getIdentifier("run" + (i + 1), "drawable", f().getPackageName()));
                    img[i].setClickable(true);
                    img[i].setOnClickListener(RunesFragment.this);
                }
                // Each overlay is added after its rune in the same FrameLayout, so it draws on top
                // at half opacity and takes no clicks of its own.
                for(int i = 25; i < 50; i++) {
                    img[i].setBackgroundResource(R.drawable.run100);
                    img[i].setAlpha((float) 0.5);
                }
                // Добавляем все на экран
                mainContainer.addView(layout1);
                layout1.addView(instructionText);
                layout1.addView(separator);
                layout1.addView(scrollView);
                scrollView.addView(layout2);
                // For each rune, views are added in the order line, framed image, name; line[25]
                // closes the list.
                for (int i = 0; i < 25; i++) {
                    layout2.addView(line[i]);
                    layout2.addView(imgbox[i]);
                    imgbox[i].addView(img[i]);
                    imgbox[i].addView(img[i + 25]);
                    layout2.addView(tv[i]);
                }
                layout2.addView(line[25]);
                break;
            case R.id.textBtn2:
                ScreenBuilder.saveProgress(f(), 2, 1, 7);
                // intrunesv is reset to 0 before the 19-tab pager is built.
                f().getSharedPreferences("settingRaldefen", MODE_PRIVATE).edit().putInt("intrunesv", 0).apply();
                f().setContentView(R.layout.activity_start_for_gor);
                alphaAnimation = AnimationUtils.loadAnimation(f(), R.anim.alpha2); //анимация Alpha
                TabLayout tabLayout3 = f().findViewById(R.id.tablai1);
                ViewPager pager3 = f().findViewById(R.id.pag1);
                for(int i = 0; i < 19; i++) {
                    tabLayout3.addTab(tabLayout3.newTab());
                }
                // The adapter receives the tab count, 19, and the mode 10.
                TabPagerAdapter tabAdapter3 = new TabPagerAdapter(f().getSupportFragmentManager(), tabLayout3.getTabCount(), 10);
                pager3.setAdapter(tabAdapter3);
                // Page swipes update the selected tab through TabLayoutOnPageChangeListener, and
                // tab selections go to PagerTabListener.
                pager3.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout3));
                tabLayout3.addOnTabSelectedListener(new PagerTabListener(this, pager3, 2));
                instructionText = f().findViewById(R.id.textinstart);
                instructionText.setTextSize(COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", MODE_PRIVATE).getInt("settingTS", 35));
                instructionText.setText(f().getSharedPreferences("settingRaldefen", MODE_PRIVATE).getString("textinstartsave", ""));
                instructionText.startAnimation(alphaAnimation);
                alphaAnimation.setAnimationListener(new AnimEndListener(RunesFragment.this, 0));
                break;
            case R.id.textBtn3:
                ScreenBuilder.saveProgress(f(), 2, 1, 7);
                f().setContentView(R.layout.activity_start);
                alphaAnimation = AnimationUtils.loadAnimation(f(), R.anim.alpha2); //анимация Alpha
                TabLayout tabLayout1 = f().findViewById(R.id.tablai1);
                ViewPager pager1 = f().findViewById(R.id.pag111);
                View view11 = f().findViewById(R.id.vlines21);
                View view12 = f().findViewById(R.id.vlines22);
                View view13 = f().findViewById(R.id.vlines23);
                // This screen hides the three separators and the TabLayout. Its single empty tab
                // gives the adapter a count of 1, with mode 21.
                view11.setVisibility(View.GONE);
                view12.setVisibility(View.GONE);
                view13.setVisibility(View.GONE);
                TabLayout.Tab tab21 = tabLayout1.newTab();
                tab21.setText("");
                tabLayout1.addTab(tab21);
                tabLayout1.setVisibility(View.GONE);
                TabPagerAdapter tabAdapter1 = new TabPagerAdapter(f().getSupportFragmentManager(), tabLayout1.getTabCount(), 21);
                pager1.setAdapter(tabAdapter1);
                pager1.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout1));
                instructionText = f().findViewById(R.id.textinstart);
                instructionText.setTextSize(COMPLEX_UNIT_PX, f().getSharedPreferences("settingRaldefen", MODE_PRIVATE).getInt("settingTS", 35));
                instructionText.setText(f().getSharedPreferences("settingRaldefen", MODE_PRIVATE).getString("textinstartsave", ""));
                instructionText.startAnimation(alphaAnimation);
                // Mode 2 of AnimEndListener handles the end of this screen's fade.
                alphaAnimation.setAnimationListener(new AnimEndListener(RunesFragment.this, 2));
                break;
        }
    }
    /**
     * Rebuilds the content as a 25-tab pager using adapter mode 8, with tab selections handled by
     * TabSelectionHandler.
     */
    public final void setupTabPager(int selectedTabIndex) {
        f().setContentView(R.layout.activity_start_for_gor);
        alphaAnimation = AnimationUtils.loadAnimation(f(), R.anim.alpha2);//анимация Alpha
        instructionText = f().findViewById(R.id.textinstart);
        instructionText.setTextSize(COMPLEX_UNIT_PX, textSize);
        // The instruction joins VibOpR, a newline, VibOpR2 and the RunesName_1 string.
        instructionText.setText(m().getString(R.string.VibOpR) + "\n" + m().getString(R.string.VibOpR2) + m().getString(R.string.RunesName_1));
        // The text just set is saved synchronously under textinstartsave, the same key the other
        // screens read to restore their instruction text.
        f().getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit().putString("textinstartsave", ((TextView) f().findViewById(R.id.textinstart)).getText().toString()).commit();
        // This fade uses a separately loaded alpha3 animation, so no listener is attached and
        // alphaAnimation itself is never started here.
        instructionText.startAnimation(AnimationUtils.loadAnimation(f(), R.anim.alpha3));

        TabLayout tabLayout = f().findViewById(R.id.tablai1);
        pager = f().findViewById(R.id.pag1);
        for(int i = 0; i < 25; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText("");
            tabLayout.addTab(tab);
        }
        TabPagerAdapter tabAdapter = new TabPagerAdapter(f().getSupportFragmentManager(), tabLayout.getTabCount(), 8);
        pager.setAdapter(tabAdapter);
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabSelectionHandler(2, this));
        // The page is selected only after the adapter is set, because ViewPager ignores
        // setCurrentItem while it has no adapter.
        pager.setCurrentItem(selectedTabIndex);
    }
    @SuppressLint("DiscouragedApi")
    @Override
    public final View u(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // textSize is read once, with a default of 35, and used by textBtn1 and setupTabPager.
        // textBtn2 and textBtn3 read the preference again themselves.
        textSize = f().getSharedPreferences("settingRaldefen", MODE_PRIVATE).getInt("settingTS", 35);
        View v = inflater.inflate(R.layout.for_runv, container, false);
        ImageView btnDivination = v.findViewById(R.id.textBtn1);
        ImageView btnLine = v.findViewById(R.id.textBtn2);
        ImageView btnSpread = v.findViewById(R.id.textBtn3);
        btnDivination.setOnClickListener(this);
        btnLine.setOnClickListener(this);
        btnSpread.setOnClickListener(this);
        TextView textDivination = v.findViewById(R.id.tv1);
        TextView textLine = v.findViewById(R.id.tv2);
        TextView textSpread = v.findViewById(R.id.tv3);
        textDivination.setTextSize(COMPLEX_UNIT_PX, textSize);
        textLine.setTextSize(COMPLEX_UNIT_PX, textSize);
        textSpread.setTextSize(COMPLEX_UNIT_PX, textSize);
        return v;
    }
}
