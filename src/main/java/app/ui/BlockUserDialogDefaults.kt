/*
 * Bundle keys BlockUserDialogFactory uses for ReportUserDialogFragment arguments.
 */
package app.ui

internal object BlockUserDialogDefaults {

    internal const val TAG_USER_NAME = "user_name"
    internal const val TAG_SHOW_BLOCK_USER = "show_block_user"
}
