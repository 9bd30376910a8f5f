/*
 * Drives a tarot spread one tap at a time, with the shared reading.type as its state: the tens
 * digit picks the spread and the units digit the step. A units digit of 0 prepares the screen and
 * moves the state on to 1. A units digit from 1 to 7 draws the card for that position into
 * cardIndices and passes it, with its images, slot text and the shared fadeAnimation, to
 * reading.showCardFlip. The values 12, 25, 35, 46, 58 and 68 close the spread by fading the
 * question and the first layout and handing over to AnswerGridAnimListener.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.LayoutUtils;
import app.util.ScreenBuilder;
import ru.raldefen.lab.R;

/**
 * The arrays must be long enough for the deepest spread this instance runs: spreads 5 and 6 read
 * cardImages[6], cardIndices[6] and slotTexts[6], and every entry step reads cardLayouts[2].
 */
public final class TarotSpreadClickListener implements View.OnClickListener {
    /**
     * The same ScreenBuilder is handed to AnswerGridAnimListener, and CardFadeListener also writes
     * its type field, so type is the step counter these listeners share.
     */
    public final ScreenBuilder reading;
    public final Context context;
    public final LinearLayout[] cardLayouts;
    public final ImageView[] cardImages;
    public final View lineView;
    public final androidx.fragment.app.FragmentActivity host;
    public final LinearLayout[] slotLayouts;
    public final TextView[] slotTexts;
    public final TextView questionText;
    /**
     * One Animation instance serves both the closing fade and every showCardFlip call, so a
     * listener set on it at the closing step stays on this shared object.
     */
    public final Animation fadeAnimation;
    public final TextView answerText;
    /**
     * cardIndices[k] holds the card drawn for position k, and each later draw compares against the
     * earlier entries, so the positions must be filled in order 0, 1, 2 and so on.
     */
    public final int[] cardIndices;

    public TarotSpreadClickListener(ScreenBuilder reading, Context context, LinearLayout[] cardLayouts, ImageView[] cardImages, View lineView,
                                    androidx.fragment.app.FragmentActivity host, LinearLayout[] slotLayouts, TextView[] slotTexts, TextView questionText,
                                    Animation fadeAnimation, TextView answerText, int[] cardIndices) {
        this.reading = reading;
        this.context = context;
        this.cardLayouts = cardLayouts;
        this.cardImages = cardImages;
        this.lineView = lineView;
        this.host = host;
        this.slotLayouts = slotLayouts;
        this.slotTexts = slotTexts;
        this.questionText = questionText;
        this.fadeAnimation = fadeAnimation;
        this.answerText = answerText;
        this.cardIndices = cardIndices;
    }

    @Override
    public void onClick(View view) {
        // This is checked before the draw blocks. It leaves reading.type unchanged, so none of the
        // later checks in this click can match.
        if (reading.type == 12 || reading.type == 25 || reading.type == 35 || reading.type == 46 || reading.type == 58 || reading.type == 68) {
            Context context = this.context;
            LinearLayout[] layouts = this.cardLayouts;
            ImageView[] images = this.cardImages;
            View lines = this.lineView;
            androidx.fragment.app.FragmentActivity activity = this.host;
            LinearLayout firstSlot = this.slotLayouts[0];
            TextView[] texts = this.slotTexts;
            TextView question = this.questionText;
            Animation animation = this.fadeAnimation;
            // The question and the first layout start the same Animation object, so they fade in
            // step.
            question.startAnimation(animation);
            layouts[0].startAnimation(animation);
            // The first slot and the answer text stop taking clicks, so another tap during the
            // fade cannot re-run a step.
            firstSlot.setClickable(false);
            // Set after the fade has started; the listener receives the closing value, for example
            // 46 for the five-card spread, plus the views it needs.
            animation.setAnimationListener(new AnswerGridAnimListener(reading, question, context, layouts, firstSlot, texts, lines, this.reading.type, images, activity));
            this.answerText.setClickable(false);
        }

        // First card of a spread: no earlier card exists, so the draw needs no repeat check.
        if (reading.type == 11 || reading.type == 21 || reading.type == 31 || reading.type == 41 || reading.type == 51 || reading.type == 61) {
            int[] indices = this.cardIndices;
            indices[0] = LayoutUtils.randomInt(44);
            if (reading.type == 11) {
                // Type 11 is the only card of spread 1, so the same ImageView is passed as both
                // image arguments; the other spreads pass the next position's view, cardImages[1].
                reading.showCardFlip(this.context, this.cardIndices[0], this.cardImages[0], this.cardImages[0], this.answerText, this.questionText, this.slotTexts[0], this.fadeAnimation);
            }
            if (reading.type == 21) {
                reading.showCardFlip(this.context, this.cardIndices[0], this.cardImages[0], this.cardImages[1], this.answerText, this.questionText, this.slotTexts[0], this.fadeAnimation);
            }
            if (reading.type == 31) {
                reading.showCardFlip(this.context, this.cardIndices[0], this.cardImages[0], this.cardImages[1], this.answerText, this.questionText, this.slotTexts[0], this.fadeAnimation);
            }
            if (reading.type == 41) {
                reading.showCardFlip(this.context, this.cardIndices[0], this.cardImages[0], this.cardImages[1], this.answerText, this.questionText, this.slotTexts[0], this.fadeAnimation);
            }
            if (reading.type == 51) {
                reading.showCardFlip(this.context, this.cardIndices[0], this.cardImages[0], this.cardImages[1], this.answerText, this.questionText, this.slotTexts[0], this.fadeAnimation);
                // Applies only to spread 5, and the condition amounts to index > 21: index 22 gets
                // FIT_END, while 21 and below keep their current scale type.
                if (this.cardIndices[0] >= 21 && this.cardIndices[0] != 21) {
                    this.cardImages[0].setScaleType(ImageView.ScaleType.FIT_END);
                }
            }
            if (reading.type == 61) {
                reading.showCardFlip(this.context, this.cardIndices[0], this.cardImages[0], this.cardImages[1], this.answerText, this.questionText, this.slotTexts[0], this.fadeAnimation);
            }
        }
        if (reading.type == 22 || reading.type == 32 || reading.type == 42 || reading.type == 52 || reading.type == 62) {
            int buf = 0;
            int ai = this.cardIndices[0];

            int ai2 = this.cardIndices[1];
            // redraw until the card differs from the first one, counting an index 22 apart as the same card
            do {
                // For example, with cardIndices[0] = 5, a draw of 5 or 27 is rejected and redrawn,
                // while 6 is accepted.
                int e = LayoutUtils.randomInt(44);
                buf = e;
            } while (this.cardIndices[0] == buf || this.cardIndices[0] == buf + 22 || this.cardIndices[0] == buf - 22);
            // Stored before the flip so that the third draw can compare against it.
            this.cardIndices[1] = buf;
            if (reading.type == 22) {
                // No spread ends at its second card, so every type here pairs image 1 with the
                // next view, image 2.
                reading.showCardFlip(this.context, this.cardIndices[1], this.cardImages[1], this.cardImages[2], this.answerText, this.questionText, this.slotTexts[1], this.fadeAnimation);
            }
            if (reading.type == 32) {
                reading.showCardFlip(this.context, this.cardIndices[1], this.cardImages[1], this.cardImages[2], this.answerText, this.questionText, this.slotTexts[1], this.fadeAnimation);
            }
            if (reading.type == 42) {
                reading.showCardFlip(this.context, this.cardIndices[1], this.cardImages[1], this.cardImages[2], this.answerText, this.questionText, this.slotTexts[1], this.fadeAnimation);
            }
            if (reading.type == 52) {
                reading.showCardFlip(this.context, this.cardIndices[1], this.cardImages[1], this.cardImages[2], this.answerText, this.questionText, this.slotTexts[1], this.fadeAnimation);
            }
            if (reading.type == 62) {
                reading.showCardFlip(this.context, this.cardIndices[1], this.cardImages[1], this.cardImages[2], this.answerText, this.questionText, this.slotTexts[1], this.fadeAnimation);
            }
        }
        if (reading.type == 23 || reading.type == 33 || reading.type == 43 || reading.type == 53 || reading.type == 63) {
            int buf2 = 0;
            int ai3 = this.cardIndices[0];

            int ai4 = this.cardIndices[1];

            int ai5 = this.cardIndices[2];
            // Uses the same retry rule as the second card, but the candidate must clash with
            // neither of the first two. The break sits inside the accepted branch, so the loop
            // ends only once a card is stored and flipped.
            while (true) {
                int e2 = LayoutUtils.randomInt(44);
                buf2 = e2;
                if (this.cardIndices[0] != buf2 && this.cardIndices[0] != buf2 + 22 && this.cardIndices[0] != buf2 - 22 && this.cardIndices[1] != buf2 && this.cardIndices[1] != buf2 + 22 && this.cardIndices[1] != buf2 - 22) {
                    this.cardIndices[2] = buf2;
                    if (reading.type == 23) {
                        reading.showCardFlip(this.context, this.cardIndices[2], this.cardImages[2], this.cardImages[3], this.answerText, this.questionText, this.slotTexts[2], this.fadeAnimation);
                    }
                    if (reading.type == 33) {
                        reading.showCardFlip(this.context, this.cardIndices[2], this.cardImages[2], this.cardImages[3], this.answerText, this.questionText, this.slotTexts[2], this.fadeAnimation);
                    }
                    if (reading.type == 43) {
                        reading.showCardFlip(this.context, this.cardIndices[2], this.cardImages[2], this.cardImages[3], this.answerText, this.questionText, this.slotTexts[2], this.fadeAnimation);
                    }
                    if (reading.type == 53) {
                        reading.showCardFlip(this.context, this.cardIndices[2], this.cardImages[2], this.cardImages[3], this.answerText, this.questionText, this.slotTexts[2], this.fadeAnimation);
                    }
                    if (reading.type == 63) {
                        reading.showCardFlip(this.context, this.cardIndices[2], this.cardImages[2], this.cardImages[3], this.answerText, this.questionText, this.slotTexts[2], this.fadeAnimation);
                    }
                    break;
                }
            }
        }
        if (reading.type == 24 || reading.type == 34 || reading.type == 44 || reading.type == 54 || reading.type == 64) {
            int i3 = this.cardIndices[0];
            int i4 = this.cardIndices[1];
            int i5 = this.cardIndices[2];
            int i6 = this.cardIndices[3];
            // The fourth card comes from a ScreenBuilder helper that is given the three indices
            // already drawn, in place of an inline retry loop.
            this.cardIndices[3] = ScreenBuilder.pickCardExcluding3(this.cardIndices[0], this.cardIndices[1], this.cardIndices[2]);
            if (reading.type == 24) {
                // Types 24 and 34 flip the last card of their four-card spreads, so cardImages[3]
                // is passed twice. Types 44, 54 and 64 pass cardImages[4] as the next view.
                reading.showCardFlip(this.context, this.cardIndices[3], this.cardImages[3], this.cardImages[3], this.answerText, this.questionText, this.slotTexts[3], this.fadeAnimation);
            }
            if (reading.type == 34) {
                reading.showCardFlip(this.context, this.cardIndices[3], this.cardImages[3], this.cardImages[3], this.answerText, this.questionText, this.slotTexts[3], this.fadeAnimation);
            }
            if (reading.type == 44) {
                reading.showCardFlip(this.context, this.cardIndices[3], this.cardImages[3], this.cardImages[4], this.answerText, this.questionText, this.slotTexts[3], this.fadeAnimation);
            }
            if (reading.type == 54) {
                reading.showCardFlip(this.context, this.cardIndices[3], this.cardImages[3], this.cardImages[4], this.answerText, this.questionText, this.slotTexts[3], this.fadeAnimation);
            }
            if (reading.type == 64) {
                reading.showCardFlip(this.context, this.cardIndices[3], this.cardImages[3], this.cardImages[4], this.answerText, this.questionText, this.slotTexts[3], this.fadeAnimation);
            }
        }
        if (reading.type == 45 || reading.type == 55 || reading.type == 65) {
            int i7 = this.cardIndices[0];
            int i8 = this.cardIndices[1];
            int i9 = this.cardIndices[2];
            int i10 = this.cardIndices[3];
            int i11 = this.cardIndices[4];
            // The fifth card is picked by the matching helper from the four indices already drawn.
            this.cardIndices[4] = ScreenBuilder.pickCardExcluding4(this.cardIndices[0], this.cardIndices[1], this.cardIndices[2], this.cardIndices[3]);
            if (reading.type == 45) {
                // Type 45 ends spread 4, so cardImages[4] is passed as both images, while 55 and
                // 65 go on to cardImages[5].
                reading.showCardFlip(this.context, this.cardIndices[4], this.cardImages[4], this.cardImages[4], this.answerText, this.questionText, this.slotTexts[4], this.fadeAnimation);
            }
            if (reading.type == 55) {
                reading.showCardFlip(this.context, this.cardIndices[4], this.cardImages[4], this.cardImages[5], this.answerText, this.questionText, this.slotTexts[4], this.fadeAnimation);
            }
            if (reading.type == 65) {
                reading.showCardFlip(this.context, this.cardIndices[4], this.cardImages[4], this.cardImages[5], this.answerText, this.questionText, this.slotTexts[4], this.fadeAnimation);
            }
        }
        if (reading.type == 56 || reading.type == 66) {
            int i12 = this.cardIndices[0];
            int i13 = this.cardIndices[1];
            int i14 = this.cardIndices[2];
            int i15 = this.cardIndices[3];
            int i16 = this.cardIndices[4];
            int i17 = this.cardIndices[5];
            // The sixth card is picked from the five indices already drawn; both spreads here
            // continue to a seventh view, cardImages[6].
            this.cardIndices[5] = ScreenBuilder.pickCardExcluding5(this.cardIndices[0], this.cardIndices[1], this.cardIndices[2], this.cardIndices[3], this.cardIndices[4]);
            if (reading.type == 56) {
                reading.showCardFlip(this.context, this.cardIndices[5], this.cardImages[5], this.cardImages[6], this.answerText, this.questionText, this.slotTexts[5], this.fadeAnimation);
            }
            if (reading.type == 66) {
                reading.showCardFlip(this.context, this.cardIndices[5], this.cardImages[5], this.cardImages[6], this.answerText, this.questionText, this.slotTexts[5], this.fadeAnimation);
            }
        }
        if (reading.type == 57 || reading.type == 67) {
            int i18 = this.cardIndices[0];
            int i19 = this.cardIndices[1];
            int i20 = this.cardIndices[2];
            int i21 = this.cardIndices[3];
            int i22 = this.cardIndices[4];
            int i23 = this.cardIndices[5];
            int i24 = this.cardIndices[6];
            // The seventh card is picked from the six indices already drawn.
            this.cardIndices[6] = ScreenBuilder.pickCardExcluding6(this.cardIndices[0], this.cardIndices[1], this.cardIndices[2], this.cardIndices[3], this.cardIndices[4], this.cardIndices[5]);
            if (reading.type == 57) {
                // The seventh card closes spreads 5 and 6, so cardImages[6] is passed as both
                // images.
                reading.showCardFlip(this.context, this.cardIndices[6], this.cardImages[6], this.cardImages[6], this.answerText, this.questionText, this.slotTexts[6], this.fadeAnimation);
            }
            if (reading.type == 67) {
                reading.showCardFlip(this.context, this.cardIndices[6], this.cardImages[6], this.cardImages[6], this.answerText, this.questionText, this.slotTexts[6], this.fadeAnimation);
            }
        }
        // Entry step of each spread. It is checked last, so its increment below cannot trigger a
        // draw block in the same click.
        if (reading.type == 10 || reading.type == 20 || reading.type == 30 || reading.type == 40 || reading.type == 50 || reading.type == 60) {
            // Index 0 is skipped, so the first card keeps its alpha while the rest drop to 0.5,
            // the same dimming CardFadeListener applies.
            for (int buf3 = 0; buf3 < this.cardImages.length; buf3++) {
                if (buf3 != 0) {
                    this.cardImages[buf3].setAlpha(0.5f);
                }
            }
            // Before the first draw, the third card layout is shown, the first slot's text is
            // hidden and the answer text is set to btnTaro.
            this.cardLayouts[2].setVisibility(View.VISIBLE);
            this.slotTexts[0].setVisibility(View.GONE);
            this.answerText.setText(R.string.btnTaro);
            // Moves, for example, 40 to 41, so the next click reaches the first-card block. The
            // prompt chosen below depends on this new value.
            reading.type++;
            // Spread 1 shows the single ZadVoprosTaro string. Spreads 2 to 6 pass LayoutUtils
            // their taroNaz_page1 to taroNaz_page5 resource, "\n", Gzna4 and the matching tt11 to
            // tt51 resource to fill questionText.
            if (reading.type == 11) {
                this.questionText.setText(this.context.getResources().getString(R.string.ZadVoprosTaro));
            }
            if (reading.type == 21) {
                TextView questionView = this.questionText;
                StringBuilder stringBuilder = new StringBuilder();
                LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page1, stringBuilder, "\n");
                LayoutUtils.appendResourceString(this.context, R.string.Gzna4, stringBuilder);
                LayoutUtils.setResourceText(this.context, R.string.tt11, stringBuilder, questionView);
            }
            if (reading.type == 31) {
                TextView questionView = this.questionText;
                StringBuilder stringBuilder2 = new StringBuilder();
                LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page2, stringBuilder2, "\n");
                LayoutUtils.appendResourceString(this.context, R.string.Gzna4, stringBuilder2);
                LayoutUtils.setResourceText(this.context, R.string.tt21, stringBuilder2, questionView);
            }
            if (reading.type == 41) {
                TextView questionView = this.questionText;
                StringBuilder stringBuilder3 = new StringBuilder();
                LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page3, stringBuilder3, "\n");
                LayoutUtils.appendResourceString(this.context, R.string.Gzna4, stringBuilder3);
                LayoutUtils.setResourceText(this.context, R.string.tt31, stringBuilder3, questionView);
            }
            if (reading.type == 51) {
                TextView questionView = this.questionText;
                StringBuilder stringBuilder4 = new StringBuilder();
                LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page4, stringBuilder4, "\n");
                LayoutUtils.appendResourceString(this.context, R.string.Gzna4, stringBuilder4);
                LayoutUtils.setResourceText(this.context, R.string.tt41, stringBuilder4, questionView);
            }
            if (reading.type == 61) {
                TextView questionView = this.questionText;
                StringBuilder stringBuilder5 = new StringBuilder();
                LayoutUtils.appendResourceAndString(this.context, R.string.taroNaz_page5, stringBuilder5, "\n");
                LayoutUtils.appendResourceString(this.context, R.string.Gzna4, stringBuilder5);
                LayoutUtils.setResourceText(this.context, R.string.tt51, stringBuilder5, questionView);
            }
            // Saves the prompt now shown under "textinstartsave" in "settingRaldefen", so it can
            // be restored later.
            SharedPreferences.Editor editor = this.context.getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE).edit();
            LayoutUtils.saveText(this.questionText, editor, "textinstartsave");
            // Runs alpha3 on questionText only after the new prompt has been set and handed to the
            // editor.
            this.questionText.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.alpha3));
        }
    }
}
