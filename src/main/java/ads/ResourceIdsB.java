/*
 * Collects integer resource ids for static lookup. Seven final fields copy entries of R.layout.
 * The numbered int fields are filled by a static initializer, each with the very number its own
 * name carries. The class is abstract and has only static members, so callers read the fields
 * through the class name and never create an instance.
 */
package ads;

public abstract class ResourceIdsB
{
    /**
     * Named layout ids are copied straight from R.layout, so they follow whatever the R class
     * holds rather than a number written here.
     */
    public static final int placeListItem = R.layout.place_list_item;
    public static final int tripListItem = R.layout.trip_list_item;
    public static final int deleteDialog = R.layout.delete_dialog;
    public static final int activityRouteHistory = R.layout.activity_route_history;

    /**
     * Numbered fields begin at the default 0 and get their values only in the static block below.
     * They are public and non-final, so any code may reassign them after initialization.
     */
    public static int res_2131558454;
    public static int res_2131558455;
    public static int res_2131558456;
    public static int res_2131558457;
    public static int res_2131558460;
    public static int res_2131558462;
    public static int res_2131558463;
    public static int res_2131558464;
    public static int res_2131558465;
    public static int res_2131558466;
    public static int res_2131558472;
    public static int res_2131558474;
    public static int res_2131558475;
    public static int res_2131558492;
    public static int res_2131558496;
    public static int res_2131558497;
    public static int res_2131558499;
    public static int res_2131558501;
    public static int res_2131558502;
    public static int res_2131558505;
    public static int res_2131558506;
    public static int res_2131558507;
    public static int res_2131558508;
    public static int res_2131558562;
    public static int res_2131558563;
    public static int res_2131558570;
    /**
     * Declaration order interleaves two runs of numbers, but this has no effect, because the
     * static block sets each field on its own.
     */
    public static int res_2131558428;
    public static int res_2131558571;
    public static int res_2131558429;
    public static int res_2131558572;
    public static int res_2131558430;
    public static int res_2131558573;
    public static int res_2131558431;
    public static int res_2131558574;
    public static int res_2131558432;
    public static int res_2131558575;
    public static int res_2131558433;
    public static int res_2131558576;
    public static int res_2131558434;
    public static int res_2131558577;
    public static int res_2131558435;
    public static int res_2131558578;
    public static int res_2131558436;
    public static int res_2131558579;
    public static int res_2131558437;
    public static int res_2131558587;
    public static int res_2131558438;
    public static int res_2131558589;
    public static int res_2131558439;
    public static int res_2131558590;
    public static int res_2131558440;
    public static int res_2131558591;
    public static int res_2131558441;
    public static int res_2131558592;
    public static int res_2131558442;
    public static int res_2131558443;
    public static int res_2131558444;
    public static int res_2131558445;
    public static int res_2131558446;
    public static int res_2131558447;
    public static int res_2131558448;
    public static int res_2131558449;
    public static int res_2131558450;
    public static int res_2131558451;
    public static int res_2131558452;
    public static int res_2131558453;
    
    /**
     * Runs once, when the class is first initialized. Reading or writing any of these non-final
     * static fields triggers that initialization first, so an outside reader sees the assigned
     * value rather than the default 0. For example, res_2131558428 reads 2131558428.
     */
    static 
    {
        // Each assignment stores the number in the field's own name, and no assignment reads
        // another field, so these lines can be reordered without changing any result.
        res_2131558428 = 2131558428;
        res_2131558429 = 2131558429;
        res_2131558430 = 2131558430;
        res_2131558431 = 2131558431;
        res_2131558432 = 2131558432;
        res_2131558433 = 2131558433;
        res_2131558434 = 2131558434;
        res_2131558435 = 2131558435;
        res_2131558436 = 2131558436;
        res_2131558437 = 2131558437;
        res_2131558438 = 2131558438;
        res_2131558439 = 2131558439;
        res_2131558440 = 2131558440;
        res_2131558441 = 2131558441;
        res_2131558442 = 2131558442;
        res_2131558443 = 2131558443;
        res_2131558444 = 2131558444;
        res_2131558445 = 2131558445;
        res_2131558446 = 2131558446;
        res_2131558447 = 2131558447;
        res_2131558448 = 2131558448;
        res_2131558449 = 2131558449;
        res_2131558450 = 2131558450;
        res_2131558451 = 2131558451;
        res_2131558452 = 2131558452;
        res_2131558453 = 2131558453;
        res_2131558454 = 2131558454;
        res_2131558455 = 2131558455;
        res_2131558456 = 2131558456;
        res_2131558457 = 2131558457;
        res_2131558460 = 2131558460;
        res_2131558462 = 2131558462;
        res_2131558463 = 2131558463;
        res_2131558464 = 2131558464;
        res_2131558465 = 2131558465;
        res_2131558466 = 2131558466;
        res_2131558472 = 2131558472;
        res_2131558474 = 2131558474;
        res_2131558475 = 2131558475;
        res_2131558492 = 2131558492;
        res_2131558496 = 2131558496;
        res_2131558497 = 2131558497;
        res_2131558499 = 2131558499;
        res_2131558501 = 2131558501;
        res_2131558502 = 2131558502;
        res_2131558505 = 2131558505;
        res_2131558506 = 2131558506;
        res_2131558507 = 2131558507;
        res_2131558508 = 2131558508;
        // The numbering has gaps, such as nothing between 2131558508 and 2131558562, so those
        // values have no field in this class.
        res_2131558562 = 2131558562;
        res_2131558563 = 2131558563;
        res_2131558570 = 2131558570;
        res_2131558571 = 2131558571;
        res_2131558572 = 2131558572;
        res_2131558573 = 2131558573;
        res_2131558574 = 2131558574;
        res_2131558575 = 2131558575;
        res_2131558576 = 2131558576;
        res_2131558577 = 2131558577;
        res_2131558578 = 2131558578;
        res_2131558579 = 2131558579;
        res_2131558587 = 2131558587;
        res_2131558589 = 2131558589;
        res_2131558590 = 2131558590;
        res_2131558591 = 2131558591;
        res_2131558592 = 2131558592;
    }
    /**
     * These constants come after the static block. Static initializers run in textual order, but
     * none of these reads another field, so their placement changes no value.
     */
    public static final int activityCountryInformation = R.layout.activity_country_information;
    public static final int menuHeaderItem = R.layout.menu_header_item;
    public static final int menuListItem = R.layout.menu_list_item;
}
