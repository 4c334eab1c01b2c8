/*
 * Orders Profession or Ethnic values by the text a user sees: kind 0 compares gendered profession
 * names, any other kind compares gendered demonyms, using the gender from the adapter's shared
 * preferences. Both labels go through the adapter's removeDiacritics before String.compareTo, so
 * accented labels sort beside their plain spellings.
 */
package app.chat.messages;

import android.content.Context;

import app.country.EthnicUtilsKt;
import app.country.ProfessionLabels;

import com.sylalor.social.app.valrolix.data.user.Ethnic;
import com.sylalor.social.app.valrolix.data.user.Profession;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import java.util.Comparator;

public final class LocalizedNameComparator2 implements Comparator {
    public final int kind;
    public final PropertyPickerAdapter adapter;
    public final Context context;

    public LocalizedNameComparator2(PropertyPickerAdapter adapter, ViewComponentManager.FragmentContextWrapper context, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {

        // Both objects must be Profession when kind is 0 and Ethnic for any other kind, or the
        // casts throw ClassCastException.
        switch (this.kind) {
            case 0:
                Profession profession1 = (Profession) obj1;
                Profession profession2 = (Profession) obj2;

                PropertyPickerAdapter adapter = this.adapter;
                Context context = this.context;

                String localizedName = ProfessionLabels.getLocalizedName(context, profession1, adapter.sharedPreferences.getGender());

                String removeDiacritics = adapter.removeDiacritics(localizedName);
                String removeDiacritics2 = adapter.removeDiacritics(ProfessionLabels.getLocalizedName(context, profession2, adapter.sharedPreferences.getGender()));
                // Labels are recomputed on every comparison; String.compareTo compares UTF-16 code
                // units, so the order is case-sensitive with capitals before lowercase letters.
                return removeDiacritics.compareTo(removeDiacritics2);
            default:
                Ethnic ethnic1 = (Ethnic) obj1;
                Ethnic ethnic2 = (Ethnic) obj2;

                PropertyPickerAdapter adapter2 = this.adapter;
                Context context2 = this.context;

                String demonym = EthnicUtilsKt.getDemonym(context2, ethnic1, adapter2.sharedPreferences.getGender());

                String removeDiacritics3 = adapter2.removeDiacritics(demonym);
                String removeDiacritics4 = adapter2.removeDiacritics(EthnicUtilsKt.getDemonym(context2, ethnic2, adapter2.sharedPreferences.getGender()));
                return removeDiacritics3.compareTo(removeDiacritics4);
        }
    }
}
