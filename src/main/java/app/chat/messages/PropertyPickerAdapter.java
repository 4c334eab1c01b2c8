/*
 * Fills a radio-button list with the choices for one profile property and shows which choice is
 * selected. setEditProperty rebuilds the items map from the enum that matches the property, sorts
 * it, and records the selected row. It always adds a trailing "rather not say" row when a property
 * matches. onCreateViewHolder builds each row from the inflated layout, and onBindViewHolder fills
 * in the label, the radio state and the text color. Each row gets a click listener that carries
 * its position, the property being edited and its wrapper.
 */
package app.chat.messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.RadioRowAltBinding;
import app.callbacks2.SortOrderComparator;
import app.country.EducationCodes;
import app.country.EthnicUtilsKt;
import app.country.MaritalStatusCodes;
import app.country.MuslimTypeCodes;
import app.country.ProfessionLabels;
import app.country.ReligiousStatusCodes;
import app.prefs.AppPreferences;
import app.ui2.FragmentHolder;
import com.sylalor.social.app.valrolix.R;
import com.sylalor.social.app.valrolix.activities.InfoFillingActivity.ActualEditProperty;
import com.sylalor.social.app.valrolix.data.user.Education;
import com.sylalor.social.app.valrolix.data.user.Ethnic;
import com.sylalor.social.app.valrolix.data.user.MaritalStatus;
import com.sylalor.social.app.valrolix.data.user.MuslimType;
import com.sylalor.social.app.valrolix.data.user.Profession;
import com.sylalor.social.app.valrolix.data.user.PropertyWrapper;
import com.sylalor.social.app.valrolix.data.user.ReligiousStatus;
import com.sylalor.social.app.valrolix.data.user.YesNoProperty;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import java.text.Normalizer;
import java.util.HashMap;
import kotlin.collections.ArraysKt;
import kotlin.text.Regex;

public final class PropertyPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Handed to every row's click listener in onBindViewHolder; the adapter never calls it itself.
     */
    public final FragmentHolder listener;
    /**
     * Keys run from 0 to n, and the last key holds the flagged "rather not say" wrapper. Values
     * are PropertyWrapper and are cast back when a row is bound.
     */
    public final HashMap items = new HashMap<>();
    /**
     * Holds -1 when no row is selected; onBindViewHolder compares it with each bound position.
     */
    public int selectedPosition = -1;
    /**
     * Set only by setEditProperty and passed into each row's click listener at bind time.
     */
    public ActualEditProperty editProperty;

    /**
     * Supplies the gender used to word profession, ethnic, marital-status and Muslim-type labels.
     */
    public final AppPreferences sharedPreferences;

    /**
     * Compiled once in the constructor so removeDiacritics does not build a new pattern on every
     * call.
     */
    public final Regex diacriticsRegex;

    public PropertyPickerAdapter(FragmentHolder _listener, AppPreferences appPreferences) {
        super();
        this.listener = _listener;
        this.sharedPreferences = appPreferences;
        this.diacriticsRegex = new Regex("\\p{InCombiningDiacriticalMarks}+");
    }

    @Override
    public final int getItemCount() {
        // The count includes the trailing "rather not say" row.
        return items.size();
    }

    // Decomposes accented characters and strips the combining marks
    public final String removeDiacritics(String str) {
        // For example, "é" decomposes to "e" followed by a combining acute accent (U+0301), and
        // the regex then deletes the accent, which leaves "e".
        String normalized = Normalizer.normalize(str, Normalizer.Form.NFD);
        return diacriticsRegex.replace(normalized, "");
    }

    /**
     * Drops the old list and selection, then rebuilds both for the given property.
     * selectedProperty may be null, which leaves nothing selected. The context wrapper is used
     * only by the profession and ethnic sort comparators.
     */
    public final void setEditProperty(ViewComponentManager.FragmentContextWrapper _assistedScope, ActualEditProperty property, PropertyWrapper selectedProperty) {
        editProperty = property;
        // The reset comes first so that a selection from the previously edited property cannot
        // carry over.
        selectedPosition = -1;
        items.clear();
        // The case comes from a lookup on the property's ordinal. A null property gives -1, which
        // matches no case, so the list stays empty.
        switch (editProperty == null ? -1 : EditPropertySwitchMap2.$SwitchMap$com$muslim$social$app$valrolix$adapter$InfoFillingPropertyAdapter$ActualEditProperty[editProperty.ordinal()]) {
            case 1: {
                Education[] educations = Education.values();
                // The array is sorted before positions are handed out, so the keys follow the
                // sorted order rather than declaration order.
                ArraysKt.sortWith(educations, new SortOrderComparator(13));
                int i = 0;
                for (Education education : educations) {
                    // If the stored education sorts third, it gets key 2 and selectedPosition
                    // becomes 2. The match uses identity, which holds for enum constants.
                    int position = i++;
                    items.put(position, new PropertyWrapper(education, false));
                    if (selectedProperty != null && selectedProperty.parcelable instanceof Education
                            && selectedProperty.parcelable == education) {
                        selectedPosition = position;
                    }
                }
                // trailing "rather not say" entry
                items.put(items.size(), new PropertyWrapper(null, true));
                break;
            }
            case 2: {
                Profession[] professions = Profession.values();
                // Professions and ethnic groups use a comparator built with this adapter and the
                // fragment context; the other enums use SortOrderComparator.
                ArraysKt.sortWith(professions, new LocalizedNameComparator2(this, _assistedScope, 0));
                int i = 0;
                for (Profession profession : professions) {
                    int position = i++;
                    items.put(position, new PropertyWrapper(profession, false));
                    if (selectedProperty != null && selectedProperty.parcelable instanceof Profession
                            && selectedProperty.parcelable == profession) {
                        selectedPosition = position;
                    }
                }
                items.put(items.size(), new PropertyWrapper(null, true));
                break;
            }
            case 3: {
                Ethnic[] ethnics = Ethnic.values();
                ArraysKt.sortWith(ethnics, new LocalizedNameComparator2(this, _assistedScope, 1));
                int i = 0;
                for (Ethnic ethnic : ethnics) {
                    int position = i++;
                    items.put(position, new PropertyWrapper(ethnic, false));
                    if (selectedProperty != null && selectedProperty.parcelable instanceof Ethnic
                            && selectedProperty.parcelable == ethnic) {
                        selectedPosition = position;
                    }
                }
                items.put(items.size(), new PropertyWrapper(null, true));
                break;
            }
            case 4: {
                ReligiousStatus[] religiousStatuses = ReligiousStatus.values();
                ArraysKt.sortWith(religiousStatuses, new SortOrderComparator(14));
                int i = 0;
                for (ReligiousStatus religiousStatus : religiousStatuses) {
                    int position = i++;
                    items.put(position, new PropertyWrapper(religiousStatus, false));
                    if (selectedProperty != null && selectedProperty.parcelable instanceof ReligiousStatus
                            && selectedProperty.parcelable == religiousStatus) {
                        selectedPosition = position;
                    }
                }
                items.put(items.size(), new PropertyWrapper(null, true));
                break;
            }
            case 5: {
                MuslimType[] muslimTypes = MuslimType.values();
                ArraysKt.sortWith(muslimTypes, new SortOrderComparator(15));
                int i = 0;
                for (MuslimType muslimType : muslimTypes) {
                    int position = i++;
                    items.put(position, new PropertyWrapper(muslimType, false));
                    if (selectedProperty != null && selectedProperty.parcelable instanceof MuslimType
                            && selectedProperty.parcelable == muslimType) {
                        selectedPosition = position;
                    }
                }
                items.put(items.size(), new PropertyWrapper(null, true));
                break;
            }
            case 6: {
                MaritalStatus[] maritalStatuses = MaritalStatus.values();
                ArraysKt.sortWith(maritalStatuses, new SortOrderComparator(16));
                int i = 0;
                for (MaritalStatus maritalStatus : maritalStatuses) {
                    int position = i++;
                    items.put(position, new PropertyWrapper(maritalStatus, false));
                    if (selectedProperty != null && selectedProperty.parcelable instanceof MaritalStatus
                            && selectedProperty.parcelable == maritalStatus) {
                        selectedPosition = position;
                    }
                }
                items.put(items.size(), new PropertyWrapper(null, true));
                break;
            }
            case 7:
            case 8:
            case 9:
                // All three properties share one fixed list. YES is at 0, NO is at 1 and "rather
                // not say" is at 2, and the selection checks assume these keys.
                if (selectedProperty != null && selectedProperty.parcelable instanceof YesNoProperty &&
                        selectedProperty.parcelable == YesNoProperty.YES) {
                    selectedPosition = 0;
                }

                if (selectedProperty != null && selectedProperty.parcelable instanceof YesNoProperty &&
                        selectedProperty.parcelable == YesNoProperty.NO) {
                    selectedPosition = 1;
                }

                // The rows are inserted after the selection check, but the fixed keys keep the two
                // in step.
                items.put(0, new PropertyWrapper(YesNoProperty.YES, false));
                items.put(1, new PropertyWrapper(YesNoProperty.NO, false));
                items.put(2, new PropertyWrapper(null, true));
                break;
        }

        // A flagged selection overrides any enum match and points at the trailing row. With an
        // empty list (a null property) this gives 0 - 1 = -1, so nothing is selected.
        if (selectedProperty != null && selectedProperty.flag)
            selectedPosition = items.size() - 1;

        // The whole list may change length and content, so the adapter refreshes fully instead of
        // notifying per item.
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched.
        if (holder instanceof BaseMessageHolder) {
            BaseMessageHolder messageHolder = (BaseMessageHolder) holder;

            // Looks the row up by its boxed position key. If there is no entry, the label is not
            // set and the row keeps the text from its previous bind.
            PropertyWrapper property = (PropertyWrapper) items.get(position);

            boolean selected = selectedPosition == position;
            // Copied into locals and then passed to the click listener built below.
            final ActualEditProperty editProperty = this.editProperty;
            final AppPreferences sharedPreferencesData = sharedPreferences;
            final FragmentHolder listener = this.listener;

            RadioRowAltBinding binding = messageHolder.binding;
            if (property != null) {
                // The flag is checked first because a flagged wrapper carries a null value that
                // would match none of the type checks.
                if (property.flag) {
                    AppCompatTextView title = binding.text;
                    title.setText(title.getContext().getText(R.string.rather_not_say));
                } else if (property.parcelable instanceof Profession) {
                    Context context = binding.text.getContext();
                    // Profession, ethnic, marital-status and Muslim-type labels depend on the
                    // stored gender; education and religious-status labels do not.
                    binding.text.setText(ProfessionLabels.getLocalizedName(context, (Profession) property.parcelable, sharedPreferencesData.getGender()));
                } else if (property.parcelable instanceof Education) {
                    Education education = (Education) property.parcelable;
                    Context context = binding.text.getContext();
                    binding.text.setText(EducationCodes.toLabel(education, context));
                } else if (property.parcelable instanceof Ethnic) {
                    Context context = binding.text.getContext();
                    binding.text.setText(EthnicUtilsKt.getDemonym(context, (Ethnic) property.parcelable, sharedPreferencesData.getGender()));
                } else if (property.parcelable instanceof MaritalStatus) {
                    MaritalStatus maritalStatus = (MaritalStatus) property.parcelable;
                    Context context = binding.text.getContext();
                    binding.text.setText(MaritalStatusCodes.toLabel(maritalStatus, context, sharedPreferencesData.getGender()));
                } else if (property.parcelable instanceof MuslimType) {
                    MuslimType muslimType = (MuslimType) property.parcelable;
                    Context context = binding.text.getContext();
                    binding.text.setText(MuslimTypeCodes.toLabel(muslimType, context, sharedPreferencesData.getGender()));
                } else if (property.parcelable instanceof ReligiousStatus) {
                    ReligiousStatus religiousStatus = (ReligiousStatus) property.parcelable;
                    Context context = binding.text.getContext();
                    binding.text.setText(ReligiousStatusCodes.toLabel(religiousStatus, context));
                } else if (property.parcelable instanceof YesNoProperty) {
                    if (property.parcelable == YesNoProperty.YES) {
                        AppCompatTextView title = binding.text;
                        title.setText(title.getContext().getText(R.string.yes));
                    } else {
                        AppCompatTextView title = binding.text;
                        title.setText(title.getContext().getText(R.string.no));
                    }
                }
            }

            // Both branches set a color so that a recycled row does not keep the color from its
            // previous position.
            if (selected) {
                AppCompatTextView title = binding.text;
                title.setTextColor(ContextCompat.getColor(title.getContext(), R.color.text_black));
            } else {
                AppCompatTextView title = binding.text;
                title.setTextColor(ContextCompat.getColor(title.getContext(), R.color.text_gray));
            }

            binding.radio.setChecked(selected);
            // A fresh listener is made on every bind, so it holds this row's current position,
            // property and wrapper.
            InfoFillingClickListener clickListener = new InfoFillingClickListener(messageHolder, listener, position, editProperty, property);

            binding.container.setOnClickListener(clickListener);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_info_filling_property, parent, false);

        // missingId always names the view about to be looked up. If the radio is found but the
        // root button is not, the exception names root_button.
        int missingId = R.id.radio_button;
        AppCompatRadioButton radio = (AppCompatRadioButton) ViewBindings.findChildViewById(view, R.id.radio_button);
        if (radio != null) {
            missingId = R.id.root_button;
            ConstraintLayout rootButton = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.root_button);
            if (rootButton != null) {
                missingId = R.id.title_text;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title_text);
                if (titleText != null) {
                    RadioRowAltBinding binding = new RadioRowAltBinding((ConstraintLayout) view, radio, rootButton, titleText);
                    return new BaseMessageHolder(binding);
                }
            }
        }

        // The exception names the first required child view that the inflated layout lacks.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
