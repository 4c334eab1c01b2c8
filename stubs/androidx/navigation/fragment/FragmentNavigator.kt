// Stand-in for androidx.navigation:navigation-fragment (not served here): the "fragment" navigator
// that NavHostFragment registers, built on navigation-runtime 2.7.5. A <fragment> destination of a
// navigation graph is shown by replacing the host's container with a new instance of its class,
// on the host's child FragmentManager back stack; popping the back stack pops the transactions.
package androidx.navigation.fragment

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider

@Navigator.Name("fragment")
open class FragmentNavigator(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : Navigator<FragmentNavigator.Destination>() {

    /** Back stack names saved by a pop with saveState, restorable by a later navigate. */
    private val savedIds = mutableSetOf<String>()

    override fun createDestination(): Destination = Destination(this)

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) {
        if (fragmentManager.isStateSaved) {
            return
        }
        for (entry in entries) {
            navigate(entry, navOptions)
        }
    }

    private fun navigate(entry: NavBackStackEntry, navOptions: NavOptions?) {
        val backStack = state.backStack.value
        val initialNavigation = backStack.isEmpty()
        if (navOptions != null && !initialNavigation && navOptions.shouldRestoreState() && savedIds.remove(entry.id)) {
            fragmentManager.restoreBackStack(entry.id)
            state.push(entry)
            return
        }
        val destination = entry.destination as Destination
        var className = destination.className
        if (className[0] == '.') {
            className = context.packageName + className
        }
        val fragment = fragmentManager.fragmentFactory.instantiate(context.classLoader, className)
        fragment.arguments = entry.arguments
        val transaction = fragmentManager.beginTransaction()
        val enterAnim = navOptions?.enterAnim?.takeIf { it != -1 } ?: 0
        val exitAnim = navOptions?.exitAnim?.takeIf { it != -1 } ?: 0
        val popEnterAnim = navOptions?.popEnterAnim?.takeIf { it != -1 } ?: 0
        val popExitAnim = navOptions?.popExitAnim?.takeIf { it != -1 } ?: 0
        if (enterAnim != 0 || exitAnim != 0 || popEnterAnim != 0 || popExitAnim != 0) {
            transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
        }
        transaction.replace(containerId, fragment, entry.id)
        transaction.setPrimaryNavigationFragment(fragment)
        val singleTop = navOptions != null && !initialNavigation && navOptions.shouldLaunchSingleTop() &&
            backStack.last().destination.id == destination.id
        when {
            initialNavigation -> Unit
            singleTop -> {
                // The top entry is replaced in place: its transaction goes and the new one takes its name.
                if (backStack.size > 1) {
                    fragmentManager.popBackStack(backStack.last().id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    transaction.addToBackStack(entry.id)
                }
            }
            else -> transaction.addToBackStack(entry.id)
        }
        transaction.setReorderingAllowed(true)
        transaction.commit()
        if (singleTop) {
            state.onLaunchSingleTop(entry)
        } else {
            state.push(entry)
        }
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        if (fragmentManager.isStateSaved) {
            return
        }
        val beforePop = state.backStack.value
        val index = beforePop.indexOf(popUpTo)
        if (index < 0) {
            return
        }
        if (savedState) {
            val initialEntry = beforePop.first()
            for (entry in beforePop.subList(index, beforePop.size).reversed()) {
                // The first destination was shown without a back stack record, so it has nothing to save.
                if (entry != initialEntry) {
                    fragmentManager.saveBackStack(entry.id)
                    savedIds += entry.id
                }
            }
        } else {
            // The first entry has no transaction of its own; popping up to the second pops every later one.
            val firstNamed = if (index == 0) beforePop.getOrNull(1) else popUpTo
            if (firstNamed != null) {
                fragmentManager.popBackStack(firstNamed.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
        state.pop(popUpTo, savedState)
    }

    override fun onSaveState(): Bundle? {
        if (savedIds.isEmpty()) {
            return null
        }
        return Bundle().apply { putStringArrayList(KEY_SAVED_IDS, ArrayList(savedIds)) }
    }

    override fun onRestoreState(savedState: Bundle) {
        savedState.getStringArrayList(KEY_SAVED_IDS)?.let {
            savedIds.clear()
            savedIds += it
        }
    }

    /** A fragment destination: the class named by android:name in the graph. */
    open class Destination(fragmentNavigator: Navigator<out Destination>) : NavDestination(fragmentNavigator) {

        constructor(navigatorProvider: NavigatorProvider) :
            this(navigatorProvider.getNavigator(FragmentNavigator::class.java))

        private var _className: String? = null

        val className: String
            get() = _className ?: throw IllegalStateException("Fragment class was not set")

        override fun onInflate(context: Context, attrs: AttributeSet) {
            super.onInflate(context, attrs)
            val array = context.resources.obtainAttributes(attrs, intArrayOf(android.R.attr.name))
            array.getString(0)?.let { setClassName(it) }
            array.recycle()
        }

        fun setClassName(className: String): Destination {
            _className = className
            return this
        }

        override fun equals(other: Any?): Boolean =
            other is Destination && super.equals(other) && _className == other._className

        override fun hashCode(): Int = 31 * super.hashCode() + (_className?.hashCode() ?: 0)
    }

    private companion object {
        const val KEY_SAVED_IDS = "androidx-nav-fragment:navigator:savedIds"
    }
}
