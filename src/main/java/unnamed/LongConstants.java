package unnamed;

public abstract class LongConstants {
    public static final long FLAG_A = lz2.x;
    public static final long FLAG_B = lz2.e;
    public static final long FLAG_C = lz2.g;
    public static final long FLAG_D = lz2.v;
    public static final long FLAG_E = lz2.I;
    public static final long FLAG_F = lz2.m;
    public static final long FLAG_G = lz2.i;
    public static final long FLAG_H = lz2.b;

    public static final long FLAG_I = lz2.a;

    public static final long FLAG_J = lz2.E;
    public static final long FLAG_K = lz2.D;
    public static final long FLAG_L = lz2.L;
    public static final long FLAG_M = lz2.K;
    public static final long FLAG_N = FLAG_G;
    public static final long FLAG_O = lz2.y;
    public static final long FLAG_P = lz2.S;
    public static final long FLAG_Q = lz2.R;
    public static final long FLAG_R = lz2.z;
    public static final long FLAG_S = lz2.B;
    public static final long FLAG_T = lz2.H;
    public static final long FLAG_U = lz2.J;
    public static final long FLAG_V = lz2.h;
    public static final long FLAG_W = lz2.O;
    public static final long FLAG_X = lz2.Q;
    public static final long FLAG_Y = FLAG_A;
    public static final long FLAG_Z = FLAG_Y;
    public static final long FLAG_AA = lz2.u;
    public static final long FLAG_AB = lz2.t;
    public static final long FLAG_AC = lz2.s;
    public static final long FLAG_AD = lz2.w;
    public static final long FLAG_AE = lz2.j;
    public static final long FLAG_AF = lz2.r;
    public static final long FLAG_AG = lz2.C;
    public static final long FLAG_AH = lz2.V;
    public static final long FLAG_AI = lz2.X;
}
