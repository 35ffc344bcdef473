/*
 * Exposes one id field, set at class initialization to its name's number.
 */
package ads;

public abstract class ResourceIdsC
{

    public static int res_2131755008;

    static 
    {
        res_2131755008 = 2131755008;
    }
}
