/*
 * Holds int ids for dimension values as public static fields on an abstract class, so code reads
 * them as DimenRes.name and never needs an instance. Some fields hold literal numbers, and the
 * rest copy values from the generated R class when DimenRes is first initialized. None is final,
 * so any code can reassign one and later readers see the new value. For the same reason, the
 * compiler cannot inline them into callers the way it inlines constants.
 */
package app.res;

/**
 * Resource ids of dimension values.
 */
public abstract class DimenRes
{
    /**
     * The literal ids run in descending order with some values skipped, for example 2131100539
     * then 2131100537. None of them repeats, and they do not follow later changes to the resources
     * the way the R-based fields below do.
     */
    public static int dimen7f06037b = 2131100539;

    public static int dimen7f060379 = 2131100537;

    public static int dimen7f060377 = 2131100535;

    public static int dimen7f060376 = 2131100534;

    public static int dimen7f060375 = 2131100533;

    public static int dimen7f060374 = 2131100532;

    public static int dimen7f060373 = 2131100531;

    public static int dimen7f060372 = 2131100530;

    public static int dimen7f060371 = 2131100529;

    public static int dimen7f060370 = 2131100528;

    public static int dimen7f06036f = 2131100527;

    public static int dimen7f06036e = 2131100526;

    public static int dimen7f06036d = 2131100525;

    public static int dimen7f06036c = 2131100524;

    public static int dimen7f06036b = 2131100523;

    public static int dimen7f06036a = 2131100522;

    public static int dimen7f060369 = 2131100521;

    public static int dimen7f060368 = 2131100520;

    public static int dimen7f060367 = 2131100519;

    public static int dimen7f060366 = 2131100518;

    public static int dimen7f060364 = 2131100516;

    public static int dimen7f060362 = 2131100514;

    public static int dimen7f060361 = 2131100513;

    public static int dimen7f060360 = 2131100512;

    /**
     * From here the fields take their values from R.color during class initialization, in the
     * order written, so each equals whatever the built R class holds.
     */
    public static int dimenA = R.color.dimen_a;

    public static int dimenB = R.color.dimen_b;

    public static int dimenC = R.color.dimen_c;

    public static int dimenD = R.color.dimen_d;

    public static int dimenE = R.color.dimen_e;

    public static int dimenF = R.color.dimen_f;

    public static int dimenG = R.color.dimen_g;

    public static int dimenH = R.color.dimen_h;

    public static int dimenI = R.color.dimen_i;

    public static int dimenJ = R.color.dimen_j;

    public static int dimenK = R.color.dimen_k;

    public static int dimenL = R.color.dimen_l;

    public static int dimenN = R.color.dimen_n;

    public static int dimenO = R.color.dimen_o;

    public static int dimenP = R.color.dimen_p;

    public static int dimenQ = R.color.dimen_q;

    public static int dimenR = R.color.dimen_r;

    public static int dimenS = R.color.dimen_s;

    public static int dimenT = R.color.dimen_t;

    public static int dimenU = R.color.dimen_u;

    public static int dimenV = R.color.dimen_v;

    public static int dimenW = R.color.dimen_w;

    public static int dimenX = R.color.dimen_x;
}
