/*
 * Backs a single-choice list for editing one profile property: populate turns the chosen
 * EditProperty into a position-keyed map of PropertyWrapper rows, and onBindViewHolder renders
 * each row's localized label, radio state and text colour. Selection is held as one index into
 * that map, with -1 meaning none; populate resets it and then matches the user's current value
 * against each row. Option lists are sorted before they are numbered, and each list built by
 * populate ends with a flagged row that binds to the rather-not-say label. Row clicks are handed
 * to PropertyClickListener together with the listener given to the constructor.
 */
package app.chat.messages;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RadioRowBinding;
import kotlin.collections.ArraysKt;
import androidx.core.content.ContextCompat;
import app.country.EducationCodes;
import app.country.EthnicUtilsKt;
import app.country.MaritalStatusCodes;
import app.country.MuslimTypeCodes;
import app.country.ProfessionLabels;
import app.country.ReligiousStatusCodes;
import app.prefs.AppPreferences;
import kotlin.text.Regex;
import app.callbacks2.SortOrderComparator;
import app.ui2.EditUserPropertyHolder;
import verification.EditPropertySwitchMap;
import androidx.viewbinding.ViewBindings;

import com.sylalor.social.app.valrolix.R;
import com.sylalor.social.app.valrolix.data.user.Education;
import com.sylalor.social.app.valrolix.data.user.Ethnic;
import com.sylalor.social.app.valrolix.data.user.MaritalStatus;
import com.sylalor.social.app.valrolix.data.user.MuslimType;
import com.sylalor.social.app.valrolix.data.user.Profession;
import com.sylalor.social.app.valrolix.data.user.PropertyWrapper;
import com.sylalor.social.app.valrolix.data.user.ReligiousStatus;
import com.sylalor.social.app.valrolix.data.user.YesNoProperty;
import com.sylalor.social.app.valrolix.enitity.parcelable.EditProperty;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import java.text.Normalizer;
import java.util.HashMap;

public final class EditPropertyAdapter extends RecyclerView.Adapter {
    /**
     * The property whose options are shown; it is null until populate sets it, and a null value
     * sends populate to the default branch, which leaves the list empty.
     */
    public EditProperty editProperty;
    /**
     * Rows keyed by Integer position from 0 to size-1 with no gaps, so size() serves both as the
     * item count and as the next free key when the trailing row is added.
     */
    public final HashMap items;
    /**
     * Position of the checked row, or -1 when no row matches; onBindViewHolder compares it against
     * each bound position, so it must stay in step with the keys in items.
     */
    public int selectedIndex;
    public final EditUserPropertyHolder listener;
    /**
     * Supplies the user's gender, which picks the gendered wording for Profession, Ethnic,
     * MaritalStatus and MuslimType labels when rows are bound.
     */
    public final AppPreferences preferences;
    /**
     * Compiled once and reused by removeDiacritics; it matches runs of characters from the Unicode
     * Combining Diacritical Marks block.
     */
    public final Regex diacriticsRegex;

    public EditPropertyAdapter(EditUserPropertyHolder editUserPropertyHolder, AppPreferences preferences) {
        this.items = new HashMap();
        // No row is checked until populate finds a match.
        this.selectedIndex = -1;
        this.listener = editUserPropertyHolder;
        this.preferences = preferences;
        this.diacriticsRegex = new Regex("\\p{InCombiningDiacriticalMarks}+");
    }

    @Override
    public final int getItemCount() {
        // Counts every row including the trailing rather-not-say row; it is zero before populate
        // runs or for a property that takes the default branch.
        return this.items.size();
    }

    // Strips combining accents so that labels sort by their base letters.
    public final String removeDiacritics(String str) {
        // NFD decomposition splits a precomposed letter into its base and its combining marks, so
        // "é" becomes "e" followed by an acute mark, which the regex then deletes, leaving "e".
        String normalized = Normalizer.normalize(str, Normalizer.Form.NFD);
        return this.diacriticsRegex.replace(normalized, "");
    }

    /**
     * Rebuilds the rows for property and marks the one equal to propertyWrapper's value; a null
     * propertyWrapper leaves nothing selected. The activity context is only handed to the
     * comparators used for sorting.
     */
    public final void populate(ViewComponentManager.FragmentContextWrapper activity, EditProperty property, PropertyWrapper propertyWrapper) {
        this.editProperty = property;
        // Reset before matching so a selection from a previously shown property cannot carry over
        // to the new list.
        this.selectedIndex = -1;

        HashMap map = this.items;
        // The same map instance is cleared and refilled, which keeps items final and lets
        // getItemCount follow the new contents.
        map.clear();
        EditProperty editProperty = this.editProperty;
        // EditPropertySwitchMap turns the enum ordinal into these case numbers; a null property
        // gives -1 and falls to default, which adds no rows at all.
        switch (editProperty == null ? -1 : EditPropertySwitchMap.$SwitchMap$com$muslim$social$app$valrolix$enitity$parcelable$EditProperty[editProperty.ordinal()]) {
            case 1:
                Education[] values = Education.values();
                // Sorting happens before numbering, so the keys follow the sorted order and
                // selectedIndex refers to a sorted position.
                ArraysKt.sortWith(values, new SortOrderComparator(9));
                int index = 0;
                for (Education education : values) {
                    map.put(Integer.valueOf(index), new PropertyWrapper(education, false));
                    if (propertyWrapper != null) {
                        Parcelable parcelable = propertyWrapper.parcelable;
                        // Values are matched by identity; the instanceof check means a value of
                        // another property type never matches, and selectedIndex then stays -1.
                        if ((parcelable instanceof Education) && parcelable == education) {
                            this.selectedIndex = index;
                        }
                    }
                    index++;
                }
                // The trailing entry is the "rather not say" option.
                map.put(Integer.valueOf(map.size()), new PropertyWrapper(null, true));
                break;
            case 2:
                Profession[] values2 = Profession.values();
                // Professions, and Ethnic values below, are sorted with LocalizedNameComparator
                // built from this adapter and the activity context instead of SortOrderComparator.
                ArraysKt.sortWith(values2, new LocalizedNameComparator(this, activity, 0));

                int index2 = 0;
                for (Profession profession : values2) {
                    map.put(Integer.valueOf(index2), new PropertyWrapper(profession, false));
                    if (propertyWrapper != null) {
                        Parcelable parcelable2 = propertyWrapper.parcelable;
                        if ((parcelable2 instanceof Profession) && parcelable2 == profession) {
                            this.selectedIndex = index2;
                        }
                    }
                    index2++;
                }
                // Keyed by map.size(), which equals the number of option rows, so with 12
                // professions the rather-not-say row gets key 12 and the count becomes 13.
                map.put(Integer.valueOf(map.size()), new PropertyWrapper(null, true));
                break;
            case 3:
                Ethnic[] values3 = Ethnic.values();
                ArraysKt.sortWith(values3, new LocalizedNameComparator(this, activity, 1));

                int index3 = 0;
                for (Ethnic ethnic : values3) {
                    map.put(Integer.valueOf(index3), new PropertyWrapper(ethnic, false));
                    if (propertyWrapper != null) {
                        Parcelable parcelable3 = propertyWrapper.parcelable;
                        if ((parcelable3 instanceof Ethnic) && parcelable3 == ethnic) {
                            this.selectedIndex = index3;
                        }
                    }
                    index3++;
                }
                map.put(Integer.valueOf(map.size()), new PropertyWrapper(null, true));
                break;
            case 4:
                ReligiousStatus[] values4 = ReligiousStatus.values();
                ArraysKt.sortWith(values4, new SortOrderComparator(10));

                int index4 = 0;
                for (ReligiousStatus religiousStatus : values4) {
                    map.put(Integer.valueOf(index4), new PropertyWrapper(religiousStatus, false));
                    if (propertyWrapper != null) {
                        Parcelable parcelable4 = propertyWrapper.parcelable;
                        if ((parcelable4 instanceof ReligiousStatus) && parcelable4 == religiousStatus) {
                            this.selectedIndex = index4;
                        }
                    }
                    index4++;
                }
                map.put(Integer.valueOf(map.size()), new PropertyWrapper(null, true));
                break;
            case 5:
                MuslimType[] values5 = MuslimType.values();
                ArraysKt.sortWith(values5, new SortOrderComparator(11));

                int index5 = 0;
                for (MuslimType muslimType : values5) {
                    map.put(Integer.valueOf(index5), new PropertyWrapper(muslimType, false));
                    if (propertyWrapper != null) {
                        Parcelable parcelable5 = propertyWrapper.parcelable;
                        if ((parcelable5 instanceof MuslimType) && parcelable5 == muslimType) {
                            this.selectedIndex = index5;
                        }
                    }
                    index5++;
                }
                map.put(Integer.valueOf(map.size()), new PropertyWrapper(null, true));
                break;
            case 6:
                MaritalStatus[] values6 = MaritalStatus.values();
                ArraysKt.sortWith(values6, new SortOrderComparator(12));

                int index6 = 0;
                for (MaritalStatus maritalStatus : values6) {
                    map.put(Integer.valueOf(index6), new PropertyWrapper(maritalStatus, false));
                    if (propertyWrapper != null) {
                        Parcelable parcelable6 = propertyWrapper.parcelable;
                        if ((parcelable6 instanceof MaritalStatus) && parcelable6 == maritalStatus) {
                            this.selectedIndex = index6;
                        }
                    }
                    index6++;
                }
                map.put(Integer.valueOf(map.size()), new PropertyWrapper(null, true));
                break;
            case 7:
            case 8:
            case 9:
                // Yes/No properties use fixed positions, 0 for YES and 1 for NO, so the selection
                // can be set before the rows are inserted.
                if (propertyWrapper != null) {
                    Parcelable parcelable7 = propertyWrapper.parcelable;
                    if ((parcelable7 instanceof YesNoProperty) && parcelable7 == YesNoProperty.YES) {
                        this.selectedIndex = 0;
                    }
                }
                if (propertyWrapper != null) {
                    Parcelable parcelable8 = propertyWrapper.parcelable;
                    if ((parcelable8 instanceof YesNoProperty) && parcelable8 == YesNoProperty.NO) {
                        this.selectedIndex = 1;
                    }
                }
                map.put(0, new PropertyWrapper(YesNoProperty.YES, false));
                map.put(1, new PropertyWrapper(YesNoProperty.NO, false));
                // With two fixed rows the rather-not-say row always gets key 2, making three rows
                // in all.
                map.put(Integer.valueOf(map.size()), new PropertyWrapper(null, true));
                break;
            default:
                break;
        }
        // A flagged wrapper means rather-not-say is the current choice, so the last row is
        // selected, overriding any match above; in the default case the map is empty and this
        // yields -1, so still nothing is selected.
        if (propertyWrapper != null && propertyWrapper.flag) {
            this.selectedIndex = items.size() - 1;
        }
        // Positions and count may all have changed, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Looked up with the boxed position; a missing key returns null, and the row then
            // keeps its previous text while colour, radio and click listener are still updated.
            PropertyWrapper item = (PropertyWrapper) this.items.get(position);
            boolean isSelected = this.selectedIndex == position;
            AppPreferences sharedPreferencesData = this.preferences;
            EditUserPropertyHolder listener = this.listener;
            RadioRowBinding radioRowBinding = itemViewHolder.binding;
            if (item != null) {
                if (item.flag) {
                    AppCompatTextView textView = radioRowBinding.text;
                    textView.setText(textView.getContext().getText(R.string.rather_not_say));
                } else {
                    Parcelable parcelable = item.parcelable;
                    // Only Profession, Ethnic, MaritalStatus and MuslimType labels take the stored
                    // gender; Education and ReligiousStatus labels depend on the context alone.
                    if (parcelable instanceof Profession) {
                        AppCompatTextView textView = radioRowBinding.text;
                        Context context = textView.getContext();
                        textView.setText(ProfessionLabels.getLocalizedName(context, (Profession) parcelable, sharedPreferencesData.getGender()));
                    } else if (parcelable instanceof Education) {
                        AppCompatTextView textView = radioRowBinding.text;
                        Context context = textView.getContext();
                        textView.setText(EducationCodes.toLabel((Education) parcelable, context));
                    } else if (parcelable instanceof Ethnic) {
                        AppCompatTextView textView = radioRowBinding.text;
                        Context context = textView.getContext();
                        textView.setText(EthnicUtilsKt.getDemonym(context, (Ethnic) parcelable, sharedPreferencesData.getGender()));
                    } else if (parcelable instanceof MaritalStatus) {
                        AppCompatTextView textView = radioRowBinding.text;
                        Context context = textView.getContext();
                        textView.setText(MaritalStatusCodes.toLabel((MaritalStatus) parcelable, context, sharedPreferencesData.getGender()));
                    } else if (parcelable instanceof MuslimType) {
                        AppCompatTextView textView = radioRowBinding.text;
                        Context context = textView.getContext();
                        textView.setText(MuslimTypeCodes.toLabel((MuslimType) parcelable, context, sharedPreferencesData.getGender()));
                    } else if (parcelable instanceof ReligiousStatus) {
                        AppCompatTextView textView = radioRowBinding.text;
                        Context context = textView.getContext();
                        textView.setText(ReligiousStatusCodes.toLabel((ReligiousStatus) parcelable, context));
                    } else if (parcelable instanceof YesNoProperty) {
                        // Any YesNoProperty other than YES is shown as No.
                        if (parcelable == YesNoProperty.YES) {
                            AppCompatTextView textView = radioRowBinding.text;
                            textView.setText(textView.getContext().getText(R.string.yes));
                        } else {
                            AppCompatTextView textView = radioRowBinding.text;
                            textView.setText(textView.getContext().getText(R.string.no));
                        }
                    }
                }
            }
            // Colour and radio are set on every bind, checked or not, because a recycled row view
            // keeps the state of the row it last showed.
            if (isSelected) {
                AppCompatTextView textView = radioRowBinding.text;
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.text_black));
            } else {
                AppCompatTextView textView = radioRowBinding.text;
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.text_gray));
            }
            radioRowBinding.radio.setChecked(isSelected);
            // A new listener is made on each bind and captures this holder, item, listener and
            // position, so a recycled row never reports an earlier position.
            PropertyClickListener propertyClickListener = new PropertyClickListener(itemViewHolder, item, listener, position);
            radioRowBinding.container.setOnClickListener(propertyClickListener);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_edit_user_property, viewGroup, false);
        int viewId = R.id.radio_button;
        AppCompatRadioButton appCompatRadioButton = (AppCompatRadioButton) ViewBindings.findChildViewById(view, R.id.radio_button);
        if (appCompatRadioButton != null) {
            viewId = R.id.root_button;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.root_button);
            if (constraintLayout != null) {
                viewId = R.id.title_text;
                AppCompatTextView reviewFollowUp = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title_text);
                if (reviewFollowUp != null) {
                    // The inflated root is cast to ConstraintLayout and passed together with the
                    // three children found above.
                    RadioRowBinding radioRowBinding = new RadioRowBinding((ConstraintLayout) view, appCompatRadioButton, constraintLayout, reviewFollowUp);
                    return new ItemViewHolder(radioRowBinding);
                }
            }
        }
        // Reached only when one of the child lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
