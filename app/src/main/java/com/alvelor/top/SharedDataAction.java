/*
 * Turns one SharedData instance into no-argument callbacks. Depending on caseIndex, an action
 * clears the loading flag, nulls or resets particular LiveData values, shows or hides the login
 * prompt, or toggles gender. Actions call MutableLiveData.setValue, so they must run on the main
 * thread.
 */
package com.alvelor.top;

import kotlin.NoWhenBranchMatchedException;

/**
 * One Function0 class serves nine callbacks, with caseIndex choosing the branch. Every branch
 * returns Unit.
 */
public final class SharedDataAction implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Shared by every case; all actions change this object rather than returning a result.
     */
    public final SharedData data;
    public final int caseIndex;

    public SharedDataAction(SharedData sharedData, int i) {
        this.caseIndex = i;
        this.data = sharedData;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            // Index meanings: 0 hides the login prompt; 1, 3 and 6 only clear loading; 2 also
            // clears the login result; 4 clears the hairstyle and colour details and resets colour
            // selection; 5 toggles gender; 7 resets the dialog, face, colour pick, saved hairstyle
            // and hairstyle selection; any other index shows the login prompt.
            case 0:
                this.data.hideLoginPrompt();
                return kotlin.Unit.INSTANCE;
            case 1:
                this.data.setLoading(false);
                return kotlin.Unit.INSTANCE;
            case 2:
                SharedData sharedData = this.data;
                sharedData.setLoading(false);
                sharedData.loginResultMutable.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.data.setLoading(false);
                return kotlin.Unit.INSTANCE;
            case 4:
                SharedData sharedData2 = this.data;
                sharedData2.setLoading(false);
                sharedData2.hairstyleDetailMutable.setValue(null);
                sharedData2.colorDetailMutable.setValue(null);
                sharedData2.resetHairColorSelected();
                return kotlin.Unit.INSTANCE;
            case 5:
                // Picks the next gender from the current one; an unset value gives FEMALE
                androidx.lifecycle.MutableLiveData<SharedData.Gender> genderState = this.data.genderMutable;
                SharedData.Gender gender = (SharedData.Gender) genderState.getValue();
                int mapped;
                if (gender == null) {
                    // -1 is not a switch-map value here, so it marks an unset gender and leads to
                    // FEMALE below.
                    mapped = -1;
                } else {
                    mapped = GenderSwitchMap.$SwitchMap$com$alvelor$top$SharedData$Gender[gender.ordinal()];
                }
                SharedData.Gender nextGender;
                // A mapped value of 1 yields MALE and 2 yields FEMALE.
                if (mapped != -1) {
                    if (mapped != 1) {
                        if (mapped != 2) {
                            // Reached only when the switch map returns a value other than -1, 1 or
                            // 2.
                            throw new NoWhenBranchMatchedException();
                        }
                        nextGender = SharedData.Gender.FEMALE;
                    } else {
                        nextGender = SharedData.Gender.MALE;
                    }
                } else {
                    nextGender = SharedData.Gender.FEMALE;
                }
                genderState.setValue(nextGender);
                return kotlin.Unit.INSTANCE;
            case 6:
                this.data.setLoading(false);
                return kotlin.Unit.INSTANCE;
            case 7:
                SharedData sharedData3 = this.data;
                sharedData3.setLoading(false);
                // Visibility is set to FALSE rather than null, unlike the three values cleared
                // after it.
                sharedData3.dialogVisibleMutable.setValue(Boolean.FALSE);
                sharedData3.faceDetectedMutable.setValue(null);
                sharedData3.colorPickedMutable.setValue(null);
                sharedData3.hairstyleSavedMutable.setValue(null);
                sharedData3.resetHairstyleSelected();
                return kotlin.Unit.INSTANCE;
            default:
                // Every index not listed above, including negatives and values of 8 and up, lands
                // here and shows the login prompt.
                this.data.showLoginPrompt();
                return kotlin.Unit.INSTANCE;
        }
    }
}
