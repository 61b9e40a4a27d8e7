/*
 * Holds named int identifier constants as public static final fields for other code to read; the
 * class is final and declares no methods or instance state.
 */
package app.resource;

public final class ResourceIds {
    public static final int action_container = 2131165198;

    public static final int action_divider = 2131165200;

    public static final int action_image = 2131165201;

    public static final int action_text = 2131165207;

    public static final int actions = 2131165208;

    public static final int async = 2131165215;

    public static final int blocking = 2131165218;

    public static final int chronometer = 2131165231;

    public static final int forever = 2131165253;

    public static final int icon = 2131165259;

    public static final int icon_group = 2131165260;

    public static final int info = 2131165264;

    public static final int italic = 2131165266;

    public static final int line1 = 2131165269;

    public static final int line3 = 2131165270;

    public static final int normal = 2131165281;

    public static final int notification_background = 2131165282;

    public static final int notification_main_column = 2131165283;

    public static final int notification_main_column_container = 2131165284;

    public static final int right_icon = 2131165297;

    public static final int right_side = 2131165298;

    /**
     * Unlike the fields above, this field and the next two are blank finals set in the static
     * block, so they are not compile-time constants: other classes read them at run time instead
     * of inlining them, and they cannot be used as switch case labels.
     */
    public static final int tag_transition_group;

    public static final int tag_unhandled_key_event_manager;

    public static final int tag_unhandled_key_listeners;

    public static final int text = 2131165335;

    public static final int text2 = 2131165336;

    public static final int time = 2131165339;

    public static final int title = 2131165340;

    static {
        // Java requires each blank final to be assigned exactly once here; dropping or repeating
        // an assignment fails to compile.
        tag_transition_group = 2131165332;
        tag_unhandled_key_event_manager = 2131165333;
        tag_unhandled_key_listeners = 2131165334;
    }
}
