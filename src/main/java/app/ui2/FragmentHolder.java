package app.ui2;

/** Holds a reference to an {@link InfoFillingPropertyFragment}. */
public final class FragmentHolder
{
   // region fields
   public final InfoFillingPropertyFragment fragment;
   // endregion fields

   public FragmentHolder(
      final InfoFillingPropertyFragment fragment
   ) {
      this.fragment = fragment;
   }
}
