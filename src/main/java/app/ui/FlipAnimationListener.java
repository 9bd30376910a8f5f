/*
 * Drives a coin flip as a chain of animation callbacks on a CoinFlipFragment. A mode 0 instance
 * handles the end of the squash: it swaps each turning coin's image and face flag, then starts the
 * grow animation. A mode 1 instance handles the end of the grow: it starts the next squash or,
 * once both coins have reached their bounds, writes and saves the verdict. Both modes increment
 * the fragment's shared stepA and stepB and compare them with targetA plus randomOffsetA and
 * targetB plus randomOffsetB. The fragment must set these fields and both animations before the
 * first callback.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.util.LayoutUtils;
import ru.raldefen.lab.R;

public final class FlipAnimationListener implements Animation.AnimationListener {
    /**
     * 0 for the squash listener and any other value for the grow listener; fixed in the
     * constructor.
     */
    public final int mode;
    public final CoinFlipFragment fragment;

    @Override
    public final void onAnimationEnd(Animation animation) {
        int currentMode = this.mode;
        CoinFlipFragment coinFlipFragment;
        CoinFlipFragment current;
        CoinFlipFragment latest;
        // mode 0 ends the shrink step and turns the coins over; any other mode ends the grow step
        if (currentMode != 0) {
            current = this.fragment;
            // Grow callbacks do nothing unless a flip is in progress.
            if (current.isFlipping) {
                ++current.stepA;
                ++current.stepB;
                latest = this.fragment;
                // The (a ? 1 : 0) & (b ? 1 : 0) pattern is a logical AND that evaluates both
                // sides. The left coin turns again while 3 < stepA < targetA + randomOffsetA - 1.
                // For example, targetA 14 with offset 1 gives bound 14, so it keeps turning
                // through step 13.
                if (((latest.stepA > 3 ? 1 : 0) & (latest.stepA < latest.targetA - 1 + latest.randomOffsetA ? 1 : 0)) != 0) {
                    latest.leftCoin.startAnimation(latest.shrinkAnimation);
                }

                latest = this.fragment;
                if (((latest.stepB > 3 ? 1 : 0) & (latest.stepB < latest.targetB - 1 + latest.randomOffsetB ? 1 : 0)) != 0) {
                    latest.rightCoin.startAnimation(latest.shrinkAnimation);
                }

                coinFlipFragment = this.fragment;
                // Since stepA and stepB stay equal, this first holds on the grow callback where
                // the shared step reaches the larger of the two bounds, when the slower coin
                // stops.
                if (((coinFlipFragment.stepB >= coinFlipFragment.targetB + coinFlipFragment.randomOffsetB - 1 ? 1 : 0) & (coinFlipFragment.stepA >= coinFlipFragment.targetA + coinFlipFragment.randomOffsetA - 1 ? 1 : 0)) != 0) {
                    coinFlipFragment.actionButton.setClickable(true);
                    this.fragment.actionButton.setText(R.string.Go2);
                    current = this.fragment;
                    // The verdict depends on the two face flags, where 1 means the m<key> image.
                    // Left 1 and right 0 gives rather yes than no, both 1 gives most likely yes,
                    // left 0 and right 1 gives rather no than yes, and both 0 gives most likely
                    // no. Exactly one of the four tests matches.
                    if (((current.leftFace == 1 ? 1 : 0) & (current.rightFace == 0 ? 1 : 0)) != 0) {
                        current.resultText.setText("Результат:\nСкорее да, чем нет.");
                    }

                    latest = this.fragment;
                    if (((latest.leftFace == 1 ? 1 : 0) & (latest.rightFace == 1 ? 1 : 0)) != 0) {
                        latest.resultText.setText("Результат:\nСкорее всего да.");
                    }

                    current = this.fragment;
                    if (((current.leftFace == 0 ? 1 : 0) & (current.rightFace == 1 ? 1 : 0)) != 0) {
                        current.resultText.setText("Результат:\nСкорее нет, чем да.");
                    }

                    current = this.fragment;
                    int leftFaceCheck = current.leftFace == 0 ? 1 : 0;  // логическое выражение отдельно
                    if (((current.rightFace == 0 ? 1 : 0) & leftFaceCheck) != 0) {
                        current.resultText.setText("Результат:\nСкорее всего нет.");
                    }

                    this.fragment.resultText.setVisibility(View.VISIBLE);

                    // Stores the verdict under textinstartsave through LayoutUtils.saveText.
                    // buildGameLayout and the next flip read that key to re-show the last verdict.
                    SharedPreferences.Editor editor = fragment.f()
                            .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                            .edit();
                    LayoutUtils.saveText(fragment.resultText, editor, "textinstartsave");

                    latest = this.fragment;
                    // Fades the new verdict in using R.anim.alpha3.
                    latest.resultText.startAnimation(AnimationUtils.loadAnimation(latest.f(), R.anim.alpha3));
                }
            }
        } else {
            coinFlipFragment = this.fragment;
            // isSideA alternates between squash callbacks. In both branches each turning coin has
            // its face inverted: 0 becomes the m<key> image with flag 1, and 1 becomes
            // img_monetka_9 with flag 0.
            if (coinFlipFragment.isSideA) {
                coinFlipFragment.isSideA = false;
                current = this.fragment;
                // Same bound the grow callback used to start this squash, so a coin's image is
                // swapped only if its squash was started.
                if (((current.stepA > 3 ? 1 : 0) & (current.stepA < current.targetA - 1 + current.randomOffsetA ? 1 : 0)) != 0) {
                    if (current.leftFace == 0) {
                        // The m<key> drawable is looked up again on every swap, so the current
                        // for_moneta_sg_akk value is used each time.
                        current.leftCoin.setImageResource(current.f().getResources().getIdentifier(
                                LayoutUtils.newStringBuilder("m")
                                        .append(this.fragment.f()
                                                .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                                                .getInt("for_moneta_sg_akk", 1)
                                        )
                                        .toString(),
                                "drawable",
                                this.fragment.f().getPackageName()
                        ));
                        this.fragment.leftFace = 1;
                    } else {
                        current.leftCoin.setImageResource(R.drawable.img_monetka_9);
                        this.fragment.leftFace = 0;
                    }
                }

                coinFlipFragment = this.fragment;
                if (((coinFlipFragment.stepB > 3 ? 1 : 0) & (coinFlipFragment.stepB < coinFlipFragment.targetB - 1 + coinFlipFragment.randomOffsetB ? 1 : 0)) != 0) {
                    if (coinFlipFragment.rightFace == 1) {
                        coinFlipFragment.rightCoin.setImageResource(R.drawable.img_monetka_9);
                        this.fragment.rightFace = 0;
                    } else {
                        coinFlipFragment.rightCoin.setImageResource(
                                coinFlipFragment.f().getResources().getIdentifier(
                                        new StringBuilder()
                                                .append("m")
                                                .append(this.fragment.f()
                                                        .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                                                        .getInt("for_moneta_sg_akk", 1)
                                                )
                                                .toString(),
                                        "drawable",
                                        this.fragment.f().getPackageName()
                                )
                        );
                        this.fragment.rightFace = 1;
                    }
                }
            } else {
                coinFlipFragment.isSideA = true;
                current = this.fragment;
                if (((current.stepA > 3 ? 1 : 0) & (current.stepA < current.targetA - 1 + current.randomOffsetA ? 1 : 0)) != 0) {
                    if (current.leftFace == 1) {
                        current.leftCoin.setImageResource(R.drawable.img_monetka_9);
                        this.fragment.leftFace = 0;
                    } else {
                        current.leftCoin.setImageResource(
                                current.f().getResources().getIdentifier(
                                        LayoutUtils.newStringBuilder("m")
                                                .append(this.fragment.f()
                                                        .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                                                        .getInt("for_moneta_sg_akk", 1)
                                                )
                                                .toString(),
                                        "drawable",
                                        this.fragment.f().getPackageName()
                                )
                        );
                        this.fragment.leftFace = 1;
                    }
                }

                coinFlipFragment = this.fragment;
                if (((coinFlipFragment.stepB > 3 ? 1 : 0) & (coinFlipFragment.stepB < coinFlipFragment.targetB - 1 + coinFlipFragment.randomOffsetB ? 1 : 0)) != 0) {
                    if (coinFlipFragment.rightFace == 0) {
                        coinFlipFragment.rightCoin.setImageResource(
                                coinFlipFragment.f().getResources().getIdentifier(
                                        new StringBuilder()
                                                .append("m")
                                                .append(this.fragment.f()
                                                        .getSharedPreferences("settingRaldefen", Context.MODE_PRIVATE)
                                                        .getInt("for_moneta_sg_akk", 1)
                                                )
                                                .toString(),
                                        "drawable",
                                        this.fragment.f().getPackageName()
                                )
                        );
                        this.fragment.rightFace = 1;
                    } else {
                        coinFlipFragment.rightCoin.setImageResource(R.drawable.img_monetka_9);
                        this.fragment.rightFace = 0;
                    }
                }
            }

            // Incrementing before the grow check means 4 < step < target + offset holds exactly
            // when 3 < step < target + offset - 1 held before. A coin therefore grows back only if
            // it was swapped in this callback.
            current = this.fragment;
            ++current.stepA;
            ++current.stepB;
            latest = this.fragment;
            if (((latest.stepA > 4 ? 1 : 0) & (latest.stepA < latest.targetA + latest.randomOffsetA ? 1 : 0)) != 0) {
                latest.leftCoin.startAnimation(latest.growAnimation);
            }

            latest = this.fragment;
            if (((latest.stepB > 4 ? 1 : 0) & (latest.stepB < latest.targetB + latest.randomOffsetB ? 1 : 0)) != 0) {
                latest.rightCoin.startAnimation(latest.growAnimation);
            }
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    public FlipAnimationListener(CoinFlipFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
