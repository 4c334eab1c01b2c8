/*
 * Orders professions or ethnicities alphabetically by the label the user sees. The sort kind
 * decides which type both arguments are cast to. Each label is looked up in the given context for
 * the gender stored in the owning adapter's preferences. The adapter then strips diacritics from
 * both labels before they are compared.
 */
package app.chat.messages;

import android.content.Context;

import androidx.annotation.NonNull;

import app.country.EthnicUtilsKt;
import app.country.ProfessionLabels;
import com.sylalor.social.app.valrolix.data.user.Ethnic;
import com.sylalor.social.app.valrolix.data.user.Profession;

import java.util.Comparator;

public final class LocalizedNameComparator implements Comparator {
    public final Context  context;
    public final EditPropertyAdapter owner;
    public final int sortKind;

    public LocalizedNameComparator(EditPropertyAdapter editPropertyAdapter, dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper context, int kind) {
      sortKind = kind;
      owner = editPropertyAdapter;
      this.context = context;
    }

    @Override
    public final int compare(Object profession, Object profession1) {
        // Kind 0 expects Profession items and every other kind expects Ethnic items; passing the
        // other type throws ClassCastException.
        switch(sortKind){
          case 0:
            return compare(context, owner, (Profession) profession, (Profession) profession1);
          default:
            return compare(context, owner, (Ethnic) profession, (Ethnic) profession1);
        }
    }

    // Compares two professions by their localized names, ignoring diacritics
    private int compare(Context context, EditPropertyAdapter owner, @NonNull Profession t1, @NonNull Profession t2) {
        String localizedName = ProfessionLabels.getLocalizedName(context, t1, owner.preferences.getUserGender());
        String localizedName2 = ProfessionLabels.getLocalizedName(context, t2, owner.preferences.getUserGender());
        // String.compareTo compares UTF-16 code units, so it is case-sensitive and "Zulu" sorts
        // before "alpha". Removing diacritics first lets an accented label sort next to its plain
        // spelling.
        return owner.removeDiacritics(localizedName).compareTo(owner.removeDiacritics(localizedName2));
    }

    // Compares two ethnicities by their localized demonyms, ignoring diacritics
    private int compare(Context context, EditPropertyAdapter owner, @NonNull Ethnic t1, @NonNull Ethnic t2) {
        String demonym = EthnicUtilsKt.getDemonym(context, t1, owner.preferences.getUserGender());
        String demonym2 = EthnicUtilsKt.getDemonym(context, t2, owner.preferences.getUserGender());
        return owner.removeDiacritics(demonym).compareTo(owner.removeDiacritics(demonym2));
    }
}
