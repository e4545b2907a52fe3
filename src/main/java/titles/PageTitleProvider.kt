package titles

/**
 * A pager adapter that names its pages, for the tabs over them.
 */
interface PageTitleProvider {
    fun getPageTitle(position: Int): CharSequence?
}
