/*
 * Holds named int constants for other code to read by field name; the class declares no methods.
 * Most fields get a literal inline, which makes them compile-time constants that javac copies into
 * every class reading them. Seventeen fields are blank finals instead, filled in by the static
 * block at the end. Readers of those load the value at run time, after the class has been
 * initialized.
 */
package android.support.v7.appcompat;

/**
 * Final, so it cannot be subclassed. It has only the implicit default constructor, and all use
 * goes through its static fields.
 */
public final class attr
{
    /**
     * A literal initializer makes this a constant expression. Its value 2130771989 is inlined into
     * each reader, so changing it here only reaches readers that are recompiled. Unlike the blank
     * finals, it may appear as a switch case label.
     */
    public static final int actionBarDivider = 2130771989;
    public static final int actionBarItemBackground = 2130771990;
    /**
     * A blank final with no initializer here, so it is not a constant expression. It cannot be a
     * case label or annotation value, and each read fetches the field at run time.
     */
    public static final int actionBarPopupTheme;
    /**
     * Deleting this field's assignment from the static block is a compile error, because every
     * blank static final must be definitely assigned exactly once before initialization ends.
     */
    public static final int actionBarSize;
    public static final int actionBarSplitStyle = 2130771985;
    public static final int actionBarStyle;
    public static final int actionBarTabBarStyle = 2130771979;
    public static final int actionBarTabStyle;
    public static final int actionBarTabTextStyle;
    public static final int actionBarTheme = 2130771986;
    public static final int actionBarWidgetTheme = 2130771987;
    public static final int actionButtonStyle = 2130772013;
    public static final int actionDropDownStyle;
    public static final int actionLayout = 2130772082;
    public static final int actionMenuTextAppearance = 2130771991;
    public static final int actionMenuTextColor = 2130771992;
    public static final int actionModeBackground = 2130771995;
    public static final int actionModeCloseButtonStyle = 2130771994;
    public static final int actionModeCloseDrawable = 2130771997;
    public static final int actionModeCopyDrawable = 2130771999;
    public static final int actionModeCutDrawable = 2130771998;
    public static final int actionModeFindDrawable = 2130772003;
    public static final int actionModePasteDrawable = 2130772000;
    public static final int actionModePopupWindowStyle = 2130772005;
    public static final int actionModeSelectAllDrawable = 2130772001;
    public static final int actionModeShareDrawable = 2130772002;
    public static final int actionModeSplitBackground = 2130771996;
    public static final int actionModeStyle;
    public static final int actionModeWebSearchDrawable = 2130772004;
    public static final int actionOverflowButtonStyle;
    public static final int actionOverflowMenuStyle;
    public static final int actionProviderClass = 2130772084;
    public static final int actionViewClass = 2130772083;
    public static final int activityChooserViewStyle = 2130772020;
    /**
     * Fields are listed alphabetically, not by value. background, backgroundStacked and
     * backgroundSplit hold 2130772061, 2130772062 and 2130772063, an order that differs from the
     * declarations.
     */
    public static final int background = 2130772061;
    public static final int backgroundSplit = 2130772063;
    public static final int backgroundStacked = 2130772062;
    public static final int barSize = 2130772127;
    public static final int buttonBarButtonStyle = 2130772015;
    public static final int buttonBarStyle = 2130772014;
    public static final int closeIcon = 2130772092;
    public static final int closeItemLayout = 2130772077;
    public static final int collapseContentDescription = 2130772116;
    public static final int collapseIcon = 2130772115;
    public static final int color = 2130772121;
    public static final int colorAccent = 2130772047;
    public static final int colorButtonNormal = 2130772051;
    /**
     * Blank finals share one value sequence with the inline fields. colorControlNormal
     * (2130772048), colorControlActivated (2130772049) and colorSwitchThumbNormal (2130772052)
     * fill the gaps around colorControlHighlight (2130772050) and colorButtonNormal (2130772051).
     */
    public static final int colorControlActivated;
    public static final int colorControlHighlight = 2130772050;
    public static final int colorControlNormal;
    public static final int colorPrimary = 2130772045;
    public static final int colorPrimaryDark = 2130772046;
    public static final int colorSwitchThumbNormal;
    public static final int commitIcon = 2130772096;
    /**
     * contentInsetStart, contentInsetEnd, contentInsetLeft and contentInsetRight are four distinct
     * values, 2130772071 to 2130772074. They are not aliases of one another.
     */
    public static final int contentInsetEnd = 2130772072;
    public static final int contentInsetLeft = 2130772073;
    public static final int contentInsetRight = 2130772074;
    public static final int contentInsetStart = 2130772071;
    public static final int customNavigationLayout = 2130772064;
    public static final int disableChildrenWhenDisabled = 2130772088;
    public static final int displayOptions = 2130772054;
    public static final int divider = 2130772060;
    public static final int dividerHorizontal = 2130772019;
    public static final int dividerPadding = 2130772105;
    public static final int dividerVertical = 2130772018;
    public static final int drawableSize = 2130772123;
    public static final int drawerArrowStyle = 2130772129;
    public static final int dropDownListViewStyle;
    public static final int dropdownListPreferredItemHeight = 2130772009;
    public static final int editTextBackground = 2130772026;
    public static final int editTextColor = 2130772025;
    public static final int elevation = 2130772075;
    public static final int expandActivityOverflowButtonDrawable = 2130772101;
    public static final int gapBetweenBars = 2130772124;
    public static final int goIcon = 2130772093;
    public static final int height = 2130771969;
    public static final int hideOnContentScroll = 2130772070;
    public static final int homeAsUpIndicator = 2130772012;
    public static final int homeLayout = 2130772065;
    public static final int icon = 2130772058;
    public static final int iconifiedByDefault = 2130772090;
    public static final int indeterminateProgressStyle = 2130772067;
    public static final int initialActivityCount = 2130772100;
    public static final int isLightTheme = 2130771970;
    public static final int itemPadding = 2130772069;
    public static final int layout = 2130772089;
    public static final int listChoiceBackgroundIndicator = 2130772044;
    public static final int listPopupWindowStyle = 2130772038;
    public static final int listPreferredItemHeight = 2130772032;
    public static final int listPreferredItemHeightLarge = 2130772034;
    public static final int listPreferredItemHeightSmall = 2130772033;
    public static final int listPreferredItemPaddingLeft = 2130772035;
    public static final int listPreferredItemPaddingRight = 2130772036;
    public static final int logo = 2130772059;
    public static final int maxButtonHeight = 2130772113;
    public static final int measureWithLargestChild = 2130772103;
    public static final int middleBarArrowSize = 2130772126;
    public static final int navigationContentDescription = 2130772118;
    public static final int navigationIcon = 2130772117;
    public static final int navigationMode = 2130772053;
    public static final int overlapAnchor = 2130772120;
    /**
     * paddingStart and paddingEnd are constants of their own (2130772078 and 2130772079) and share
     * no value with any other field here.
     */
    public static final int paddingEnd = 2130772079;
    public static final int paddingStart = 2130772078;
    public static final int panelBackground = 2130772041;
    public static final int panelMenuListTheme = 2130772043;
    public static final int panelMenuListWidth = 2130772042;
    /**
     * Also a blank final, so a switch over these values cannot name popupMenuStyle in a case
     * label, while its inline neighbour popupTheme can be named there.
     */
    public static final int popupMenuStyle;
    public static final int popupPromptView = 2130772087;
    public static final int popupTheme = 2130772076;
    public static final int popupWindowStyle = 2130772024;
    public static final int preserveIconSpacing = 2130772080;
    public static final int progressBarPadding = 2130772068;
    public static final int progressBarStyle = 2130772066;
    public static final int prompt = 2130772085;
    public static final int queryBackground = 2130772098;
    public static final int queryHint = 2130772091;
    public static final int searchIcon = 2130772094;
    public static final int searchViewStyle = 2130772031;
    public static final int selectableItemBackground = 2130772016;
    public static final int selectableItemBackgroundBorderless = 2130772017;
    public static final int showAsAction = 2130772081;
    public static final int showDividers = 2130772104;
    /**
     * Holds the highest value in the class, 2130772136.
     */
    public static final int showText = 2130772136;
    public static final int spinBars = 2130772122;
    public static final int spinnerDropDownItemStyle = 2130772011;
    public static final int spinnerMode = 2130772086;
    public static final int spinnerStyle = 2130772010;
    public static final int splitTrack = 2130772135;
    public static final int state_above_anchor = 2130772119;
    public static final int submitBackground = 2130772099;
    public static final int subtitle = 2130772055;
    public static final int subtitleTextAppearance = 2130772107;
    public static final int subtitleTextStyle = 2130772057;
    public static final int suggestionRowLayout = 2130772097;
    public static final int switchMinWidth = 2130772133;
    public static final int switchPadding = 2130772134;
    public static final int switchStyle = 2130772027;
    public static final int switchTextAppearance = 2130772132;
    public static final int textAllCaps = 2130772102;
    public static final int textAppearanceLargePopupMenu = 2130772006;
    public static final int textAppearanceListItem = 2130772039;
    public static final int textAppearanceListItemSmall = 2130772040;
    public static final int textAppearanceSearchResultSubtitle = 2130772029;
    public static final int textAppearanceSearchResultTitle = 2130772028;
    public static final int textAppearanceSmallPopupMenu = 2130772007;
    public static final int textColorSearchUrl;
    public static final int theme = 2130772114;
    public static final int thickness = 2130772128;
    public static final int thumbTextPadding = 2130772131;
    /**
     * Holds the lowest value in the class, 2130771968. height, isLightTheme and the window fields
     * follow from 2130771969 upward.
     */
    public static final int title = 2130771968;
    /**
     * titleMargins (2130772108) and the four per-side titleMargin fields (2130772109 to
     * 2130772112) are separate constants. Nothing in this class ties the combined one to the
     * sides.
     */
    public static final int titleMarginBottom = 2130772112;
    public static final int titleMarginEnd = 2130772110;
    public static final int titleMarginStart = 2130772109;
    public static final int titleMarginTop = 2130772111;
    public static final int titleMargins = 2130772108;
    public static final int titleTextAppearance = 2130772106;
    public static final int titleTextStyle = 2130772056;
    /**
     * toolbarNavigationButtonStyle and toolbarStyle are blank finals among inline neighbours.
     * Their values, 2130772022 and 2130772021, appear only in the static block.
     */
    public static final int toolbarNavigationButtonStyle;
    public static final int toolbarStyle;
    public static final int topBottomBarArrowSize = 2130772125;
    public static final int track = 2130772130;
    public static final int voiceIcon = 2130772095;
    public static final int windowActionBar = 2130771971;
    public static final int windowActionBarOverlay = 2130771972;
    public static final int windowActionModeOverlay = 2130771973;
    /**
     * The four windowFixed fields are declared alphabetically, but their values run WidthMajor
     * 2130771974, HeightMinor 2130771975, WidthMinor 2130771976, HeightMajor 2130771977. Sorting
     * by value therefore gives a different order.
     */
    public static final int windowFixedHeightMajor = 2130771977;
    public static final int windowFixedHeightMinor = 2130771975;
    public static final int windowFixedWidthMajor = 2130771974;
    public static final int windowFixedWidthMinor = 2130771976;
    
    /**
     * Runs once, when the class is first initialized, for example on the first read of a blank
     * final such as toolbarStyle. Reading an inline constant such as title from another class does
     * not trigger it, because that value was copied in at compile time.
     */
    static
    {
        // No assignment reads another field, so the order of these lines does not matter. Each of
        // the seventeen blank finals receives exactly one assignment.
        actionBarPopupTheme = 2130771983;
        actionBarSize = 2130771988;
        actionBarStyle = 2130771984;
        actionBarTabStyle = 2130771978;
        actionBarTabTextStyle = 2130771980;
        actionDropDownStyle = 2130772008;
        actionModeStyle = 2130771993;
        actionOverflowButtonStyle = 2130771981;
        actionOverflowMenuStyle = 2130771982;
        colorControlActivated = 2130772049;
        colorControlNormal = 2130772048;
        colorSwitchThumbNormal = 2130772052;
        dropDownListViewStyle = 2130772037;
        popupMenuStyle = 2130772023;
        textColorSearchUrl = 2130772030;
        toolbarNavigationButtonStyle = 2130772022;
        // Once this block completes, every field in the class holds its final value, and none can
        // be reassigned.
        toolbarStyle = 2130772021;
    }
}
