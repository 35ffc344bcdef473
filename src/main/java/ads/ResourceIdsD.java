/*
 * Exposes one id field, set at class initialization to its name's number.
 */
package ads;

public abstract class ResourceIdsD
{

    public static int res_2131951616;

    static 
    {
        res_2131951616 = 2131951616;
    }
}
