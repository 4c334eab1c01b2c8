package androidx.appcompat.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import verification.HiltActivityBase;
import verification.HiltActivityBaseA;
import verification.HiltActivityBaseB;
import verification.HiltActivityBaseC;
import verification.HiltActivityBaseD;
import verification.HiltActivityBaseE;
import verification.HiltActivityBaseF;
import verification.HiltActivityBaseFive;
import verification.HiltActivityBaseFour;
import verification.HiltActivityBaseG;
import verification.HiltActivityBaseH;
import verification.HiltActivityBaseOne;
import verification.HiltActivityBaseThree;
import verification.HiltActivityBaseTwo;

/**
 * The merged context-available listeners of the Hilt activity bases in verification/: each base
 * registers one in its constructor with its own index, and it injects the activity once its
 * context is available. Activities without injected fields only get their component created.
 */
public final class l_2 implements OnContextAvailableListener {
    public final Object activity;
    public final int index;

    public l_2(Object activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onContextAvailable(Context context) {
        switch (index) {
            case 3:
            case 7:
            case 15:
            case 22:
            case 27:
                // HiltActivityBaseThree's inject method; InjectableActivityBase implements it and
                // picks the branch by its own injector kind, once.
                ((HiltActivityBaseThree) activity).initializeViews();
                return;
            case 1: {
                HiltActivityBaseOne base = (HiltActivityBaseOne) activity;
                if (!base.injected) {
                    base.injected = true;
                    base.generatedComponent();
                }
                return;
            }
            case 2: {
                HiltActivityBaseTwo base = (HiltActivityBaseTwo) activity;
                if (!base.injected) {
                    base.injected = true;
                    base.generatedComponent();
                }
                return;
            }
            case 4: {
                HiltActivityBaseFour base = (HiltActivityBaseFour) activity;
                if (!base.injected) {
                    base.injected = true;
                    base.generatedComponent();
                }
                return;
            }
            case 5: {
                HiltActivityBaseFive base = (HiltActivityBaseFive) activity;
                if (!base.injected) {
                    base.injected = true;
                    base.generatedComponent();
                }
                return;
            }
            case 6: {
                HiltActivityBaseA base = (HiltActivityBaseA) activity;
                if (!base.injected) {
                    base.injected = true;
                    base.generatedComponent();
                }
                return;
            }
            case 8: {
                HiltActivityBaseB base = (HiltActivityBaseB) activity;
                if (!base.injected) {
                    base.injected = true;
                    base.generatedComponent();
                }
                return;
            }
            case 9: {
                HiltActivityBaseC base = (HiltActivityBaseC) activity;
                if (!base.injected) {
                    base.injected = true;
                    base.generatedComponent();
                }
                return;
            }
            case 10: {
                HiltActivityBaseD base = (HiltActivityBaseD) activity;
                if (!base.injected) {
                    base.injected = true;
                    base.generatedComponent();
                }
                return;
            }
            case 11: {
                HiltActivityBaseE base = (HiltActivityBaseE) activity;
                if (!base.injected) {
                    base.injected = true;
                    base.generatedComponent();
                }
                return;
            }
            case 12: {
                HiltActivityBaseF base = (HiltActivityBaseF) activity;
                if (!base.injected) {
                    base.injected = true;
                    base.generatedComponent();
                }
                return;
            }
            case 13: {
                HiltActivityBaseG base = (HiltActivityBaseG) activity;
                if (!base.injected) {
                    base.injected = true;
                    base.generatedComponent();
                }
                return;
            }
            case 14: {
                HiltActivityBaseH base = (HiltActivityBaseH) activity;
                if (!base.injected) {
                    base.injected = true;
                    base.generatedComponent();
                }
                return;
            }
            case 29: {
                HiltActivityBase base = (HiltActivityBase) activity;
                if (!base.injected) {
                    base.injected = true;
                    base.generatedComponent();
                }
                return;
            }
            default:
                throw new IllegalStateException("No context listener with index " + index);
        }
    }
}
