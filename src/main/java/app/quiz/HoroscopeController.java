/*
 * Drives a paged reading screen: a menu of numbered entries plus a detail panel whose title and
 * text follow the chosen page. showPage swaps the menu for the panel with a slide animation and
 * highlights the chosen entry. It fills infoText from stored preferences for pages 1 to 29, or
 * from resources named after the counters for pages 30 to 33. onClick maps the two arrows to
 * wrap-around paging and each numbered entry to its page, and tv34 returns to the menu. The
 * context, views, animations and counters must all be assigned by the creator before the first
 * click, since no method here sets them.
 */
package app.quiz;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.util.LayoutUtils;
import ru.raldefen.lab.R;

public final class HoroscopeController implements View.OnClickListener{

    public Context context;

    /**
     * Page now shown. Zero means none has been chosen yet, which both arrows treat as a start
     * position; the arrows keep it within 1..33.
     */
    public int currentIndex;
    /**
     * Used only by pages 30 to 33 to build resource names. They are read when a page is shown, so
     * a new value takes effect on the next showPage.
     */
    public int arkanIndex;
    public int denCount;
    public int mesyatcCount;
    public int godCount;

    public Animation slideAnimation;
    public Animation fadeAnimation;

    public LinearLayout menuLayout;
    public LinearLayout gameLayout;
    public TextView[] pageViews;
    public ScrollView contentScroll;
    public TextView infoText;
    public TextView[] sideViews;
    public TextView titleText;

    {
        // Both arrays start with every slot null. showPage dereferences pageViews 1 through 34 and
        // tv34 handling uses slot 34, so all of those must be filled before use.
        pageViews = new TextView[35];
        sideViews = new TextView[4];
        currentIndex = 0;
    }

    public final void showPage(int num){
        currentIndex=num;
        menuLayout.setVisibility(View.GONE);
        gameLayout.startAnimation(slideAnimation);
        gameLayout.setVisibility(View.VISIBLE);
        // Entries 1 to 34 are made unclickable while the panel slides in; slot 0 is skipped, and
        // nothing in this method turns them back on.
        for (int i=1; i<pageViews.length; i++)
            pageViews[i].setClickable(false);
        // The listener is attached in the same UI-thread call as startAnimation, before the first
        // frame is drawn, so it still covers this run; this path passes 1, while the tv34 path
        // passes 0.
        slideAnimation.setAnimationListener(new ClickEnableListener(this, 1));
        titleText.setText(pageViews[currentIndex].getText().toString());
        // Background depends on the page. Pages 1, 3, 7 and 9 each have their own drawable, pages
        // 2, 4, 5, 6 and 8 share psiho_s24568, and every page above 9 uses psiho_svse; page 0
        // keeps its background.
        if(currentIndex==1)pageViews[currentIndex].setBackgroundResource(R.drawable.psiho_s1);
        if(currentIndex==3)pageViews[currentIndex].setBackgroundResource(R.drawable.psiho_s3);
        if(currentIndex==7)pageViews[currentIndex].setBackgroundResource(R.drawable.psiho_s7);
        if(currentIndex==9)pageViews[currentIndex].setBackgroundResource(R.drawable.psiho_s9);
        if(currentIndex==2||currentIndex==4||currentIndex==5||currentIndex==6||currentIndex==8)pageViews[currentIndex].setBackgroundResource(R.drawable.psiho_s24568);
        if(currentIndex>9)pageViews[currentIndex].setBackgroundResource(R.drawable.psiho_svse);
        pageViews[currentIndex].setTextColor(Color.DKGRAY);
        // Pages 1 to 29 show text saved in settingAllastro2 under pm<n>tolk; for example, page 12
        // reads pm12tolk. A missing key yields an empty string, so the panel shows blank text
        // instead of failing.
        if(currentIndex==1)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm1tolk", ""));
        if(currentIndex==2)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm2tolk", ""));
        if(currentIndex==3)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm3tolk", ""));
        if(currentIndex==4)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm4tolk", ""));
        if(currentIndex==5)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm5tolk", ""));
        if(currentIndex==6)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm6tolk", ""));
        if(currentIndex==7)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm7tolk", ""));
        if(currentIndex==8)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm8tolk", ""));
        if(currentIndex==9)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm9tolk", ""));
        if(currentIndex==10)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm10tolk", ""));
        if(currentIndex==11)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm11tolk", ""));
        if(currentIndex==12)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm12tolk", ""));
        if(currentIndex==13)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm13tolk", ""));
        if(currentIndex==14)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm14tolk", ""));
        if(currentIndex==15)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm15tolk", ""));
        if(currentIndex==16)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm16tolk", ""));
        if(currentIndex==17)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm17tolk", ""));
        if(currentIndex==18)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm18tolk", ""));
        if(currentIndex==19)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm19tolk", ""));
        if(currentIndex==20)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm20tolk", ""));
        if(currentIndex==21)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm21tolk", ""));
        if(currentIndex==22)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm22tolk", ""));
        if(currentIndex==23)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm23tolk", ""));
        if(currentIndex==24)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm24tolk", ""));
        if(currentIndex==25)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm25tolk", ""));
        if(currentIndex==26)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm26tolk", ""));
        if(currentIndex==27)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm27tolk", ""));
        if(currentIndex==28)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm28tolk", ""));
        if(currentIndex==29)infoText.setText(context.getSharedPreferences("settingAllastro2",Context.MODE_PRIVATE).getString("pm29tolk", ""));
        // The first setText replaces the previous page's text, and each later line appends to it.
        // The resource names join the count and a suffix of 1, 3, 4 or 5, so a denCount of 7 reads
        // PsihoDen71, PsihoDen73, PsihoDen74 and PsihoDen75.
        if(currentIndex==30){
            infoText.setText(context.getText(R.string.PsihoDen)+"\n"+Integer.toString(denCount)+"\n\n");
            infoText.setText(infoText.getText()+""+(LayoutUtils.getResourceTextFrom(context, context.getResources(), "PsihoDen"+denCount+"1", "string", context)+"\n\n"));
            infoText.setText(infoText.getText()+""+(LayoutUtils.getResourceTextFrom(context, context.getResources(), "PsihoDen"+denCount+"3", "string", context)+"\n\n"));
            infoText.setText(infoText.getText()+""+(LayoutUtils.getResourceTextFrom(context, context.getResources(), "PsihoDen"+denCount+"4", "string", context)+"\n\n"));
            infoText.setText(infoText.getText()+""+(LayoutUtils.getResourceTextFrom(context, context.getResources(), "PsihoDen"+denCount+"5", "string", context)));
        }
        // Single appended resource; for example, a mesyatcCount of 4 reads PsihoMesyatc4.
        if(currentIndex==31){
            infoText.setText(context.getText(R.string.PsihoMesyatc)+"\n"+Integer.toString(mesyatcCount)+"\n\n");
            infoText.setText(infoText.getText()+""+(LayoutUtils.getResourceTextFrom(context, context.getResources(), "PsihoMesyatc"+mesyatcCount, "string", context)));
        }
        // Only the suffix 2 is used, so a godCount of 5 reads PsihoGod52.
        if(currentIndex==32){
            infoText.setText(context.getText(R.string.PsihoGod)+"\n"+Integer.toString(godCount)+"\n\n");
            infoText.setText(infoText.getText()+""+(LayoutUtils.getResourceTextFrom(context, context.getResources(), "PsihoGod"+godCount+"2", "string", context)));
        }
        // A fixed header, then the ArkanName_ and TaroNum resources for arkanIndex, such as
        // ArkanName_12 and TaroNum12.
        if(currentIndex==33){
            infoText.setText("\n"+"Карта персонального года:"+"\n");
            infoText.setText(infoText.getText()+""+(LayoutUtils.getResourceTextFrom(context, context.getResources(), "ArkanName_"+arkanIndex, "string", context)+"\n\n"));
            infoText.setText(infoText.getText()+""+(LayoutUtils.getResourceTextFrom(context, context.getResources(), "TaroNum"+arkanIndex, "string", context)));
        }
        // Pages 0 and 34 match no branch above, so infoText keeps whatever text it already had.
        // Scrolling to the top makes every page start at its beginning.
        contentScroll.scrollTo(0, 0);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.textBtn1:
                // The previous arrow wraps: from page 1, or from 0 before any page was chosen, it
                // jumps to 33; otherwise it steps back one, so 10 becomes 9.
                if(currentIndex==1||currentIndex==0)currentIndex=33;
                else {
                    currentIndex--;
                }
                showPage(currentIndex);
                break;

            case R.id.textBtn3:
                // The next arrow mirrors it: 33 or 0 goes to 1, otherwise one step forward, so
                // paging cycles through 1..33.
                if(currentIndex==33||currentIndex==0)currentIndex=1;
                else {
                    currentIndex++;
                }
                showPage(currentIndex);
                break;

            case R.id.tv1:
                showPage(1);
                break;
            case R.id.tv2:
                showPage(2);
                break;
            case R.id.tv3:
                showPage(3);
                break;
            case R.id.tv4:
                showPage(4);
                break;
            case R.id.tv5:
                showPage(5);
                break;
            case R.id.tv6:
                showPage(6);
                break;
            case R.id.tv7:
                showPage(7);
                break;
            case R.id.tv8:
                showPage(8);
                break;
            case R.id.tv9:
                showPage(9);
                break;
            case R.id.tv10:
                showPage(10);
                break;
            case R.id.tv11:
                showPage(11);
                break;
            case R.id.tv12:
                showPage(12);
                break;
            case R.id.tv13:
                showPage(13);
                break;
            case R.id.tv14:
                showPage(14);
                break;
            case R.id.tv15:
                showPage(15);
                break;
            case R.id.tv16:
                showPage(16);
                break;
            case R.id.tv17:
                showPage(17);
                break;
            case R.id.tv18:
                showPage(18);
                break;
            case R.id.tv19:
                showPage(19);
                break;

            case R.id.tv20:
                showPage(20);
                break;
            case R.id.tv21:
                showPage(21);
                break;
            case R.id.tv22:
                showPage(22);
                break;
            case R.id.tv23:
                showPage(23);
                break;
            case R.id.tv24:
                showPage(24);
                break;
            case R.id.tv25:
                showPage(25);
                break;
            case R.id.tv26:
                showPage(26);
                break;
            case R.id.tv27:
                showPage(27);
                break;
            case R.id.tv28:
                showPage(28);
                break;
            case R.id.tv29:
                showPage(29);
                break;

            case R.id.tv30:
                showPage(30);
                break;
            case R.id.tv31:
                showPage(31);
                break;
            case R.id.tv32:
                showPage(32);
                break;
            case R.id.tv33:
                showPage(33);
                break;

            // Reverses the transition: the panel hides, the menu slides in, entry 34 and the title
            // become unclickable, and the listener gets 0. currentIndex is left as it was, so the
            // arrows later resume from the last page shown.
            case R.id.tv34:
                gameLayout.setVisibility(View.GONE);
                menuLayout.startAnimation(slideAnimation);
                menuLayout.setVisibility(View.VISIBLE);
                pageViews[34].setClickable(false);
                titleText.setClickable(false);
                slideAnimation.setAnimationListener(new ClickEnableListener(this, 0));
                break;
        }
    }

    /**
     * Reduces a number to one digit by summing its decimal digits, then subtracting 9 until the
     * sum is at most 9. For 1987 the digits sum to 25, and 25 minus 9 twice gives 7. Multiples of
     * 9 end at 9, not 0, and any n of 0 or below returns 0 because the first loop never runs.
     */
    public static int digitalRoot(int n)
    {
        int sum = 0;
        while (n > 0)
        {
            sum += n % 10;
            n /= 10;
        }

        while (sum > 9)
            sum -= 9;
        return sum;
    }
}
