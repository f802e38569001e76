/**
 * Builds a lookup table of 360 line segments, one per whole degree, each running from the origin
 * to a point whose x is the sine and y the cosine of that angle, scaled by 10000 and rounded to
 * integers. The constructor fills every slot from literal coordinates rather than computing them,
 * so no floating-point trigonometry runs and the stored values are fixed integers. Angle 0 points
 * along the positive y axis and 90 along the positive x axis, so degrees advance from the y axis
 * toward the x axis. getEntry reduces an integer angle modulo 360 and returns the HandLine object
 * held in the matching slot, so repeated lookups of one degree yield the same stored reference.
 * The array length is taken from the static entryCount when the constructor runs, while the filled
 * indices are fixed at 0 through 359.
 */
public class UnitCircleTable {
    /**
     * Read only when a table is constructed, to size the array; being public and non-final, a
     * change affects only tables built afterwards. The constructor writes indices 0 through 359
     * regardless, so a value below 360 makes construction throw ArrayIndexOutOfBoundsException,
     * and a value above 360 leaves the extra slots null.
     */
    public static int entryCount = 360;

    // One line per degree from the origin to (sin, cos) scaled by 10000
    public HandLine[] entries;

    /**
     * Allocates the array and fills it with literal coordinates, evaluating no trigonometry; every
     * slot is built from freshly constructed Point objects, none shared between slots here.
     */
    public UnitCircleTable(){
        // Sized from entryCount at this moment, while the assignments below always target the
        // fixed indices 0 to 359.
        entries = new HandLine[entryCount];

        // Degree 0: x = sin 0 = 0 and y = cos 0 = 1, scaled to 10000, so the zero angle points
        // along the positive y axis. Every start point is (0, 0); only the end point differs
        // between entries.
        entries[0] = new HandLine(new Point(0, 0), new Point(0, 10000));
        // Values are rounded to the nearest integer after scaling: sin 1° ≈ 0.017452 gives 174.52,
        // stored as 175, and cos 1° ≈ 0.999848 gives 9998.48, stored as 9998. Because of this
        // rounding, end points lie close to, but not exactly at, distance 10000 from the origin.
        entries[1] = new HandLine(new Point(0, 0), new Point(175, 9998));
        entries[2] = new HandLine(new Point(0, 0), new Point(349, 9994));
        entries[3] = new HandLine(new Point(0, 0), new Point(523, 9986));
        entries[4] = new HandLine(new Point(0, 0), new Point(698, 9976));
        entries[5] = new HandLine(new Point(0, 0), new Point(872, 9962));
        entries[6] = new HandLine(new Point(0, 0), new Point(1045, 9945));
        entries[7] = new HandLine(new Point(0, 0), new Point(1219, 9925));
        entries[8] = new HandLine(new Point(0, 0), new Point(1392, 9903));
        entries[9] = new HandLine(new Point(0, 0), new Point(1564, 9877));
        // sin 10° ≈ 0.173648 gives 1736 and cos 10° ≈ 0.984808 gives 9848; these two magnitudes
        // reappear, reordered or with changed signs, in entries 80, 100, 170, 190, 260, 280 and
        // 350, so a corrected value here should be carried to all of them.
        entries[10] = new HandLine(new Point(0, 0), new Point(1736, 9848));
        entries[11] = new HandLine(new Point(0, 0), new Point(1908, 9816));
        entries[12] = new HandLine(new Point(0, 0), new Point(2079, 9781));
        entries[13] = new HandLine(new Point(0, 0), new Point(2250, 9744));
        entries[14] = new HandLine(new Point(0, 0), new Point(2419, 9703));
        entries[15] = new HandLine(new Point(0, 0), new Point(2588, 9659));
        entries[16] = new HandLine(new Point(0, 0), new Point(2756, 9613));
        entries[17] = new HandLine(new Point(0, 0), new Point(2924, 9563));
        entries[18] = new HandLine(new Point(0, 0), new Point(3090, 9511));
        entries[19] = new HandLine(new Point(0, 0), new Point(3256, 9455));
        entries[20] = new HandLine(new Point(0, 0), new Point(3420, 9397));
        entries[21] = new HandLine(new Point(0, 0), new Point(3584, 9336));
        entries[22] = new HandLine(new Point(0, 0), new Point(3746, 9272));
        entries[23] = new HandLine(new Point(0, 0), new Point(3907, 9205));
        entries[24] = new HandLine(new Point(0, 0), new Point(4067, 9135));
        entries[25] = new HandLine(new Point(0, 0), new Point(4226, 9063));
        entries[26] = new HandLine(new Point(0, 0), new Point(4384, 8988));
        entries[27] = new HandLine(new Point(0, 0), new Point(4540, 8910));
        entries[28] = new HandLine(new Point(0, 0), new Point(4695, 8829));
        entries[29] = new HandLine(new Point(0, 0), new Point(4848, 8746));
        // Worked check: sin 30° = 0.5 gives exactly 5000 and cos 30° ≈ 0.866025 gives 8660; the
        // end point's distance from the origin is sqrt(5000² + 8660²) ≈ 9999.78, showing the small
        // shortfall the rounding causes.
        entries[30] = new HandLine(new Point(0, 0), new Point(5000, 8660));
        entries[31] = new HandLine(new Point(0, 0), new Point(5150, 8572));
        entries[32] = new HandLine(new Point(0, 0), new Point(5299, 8480));
        entries[33] = new HandLine(new Point(0, 0), new Point(5446, 8387));
        entries[34] = new HandLine(new Point(0, 0), new Point(5592, 8290));
        entries[35] = new HandLine(new Point(0, 0), new Point(5736, 8192));
        entries[36] = new HandLine(new Point(0, 0), new Point(5878, 8090));
        entries[37] = new HandLine(new Point(0, 0), new Point(6018, 7986));
        entries[38] = new HandLine(new Point(0, 0), new Point(6157, 7880));
        entries[39] = new HandLine(new Point(0, 0), new Point(6293, 7771));
        entries[40] = new HandLine(new Point(0, 0), new Point(6428, 7660));
        entries[41] = new HandLine(new Point(0, 0), new Point(6561, 7547));
        entries[42] = new HandLine(new Point(0, 0), new Point(6691, 7431));
        entries[43] = new HandLine(new Point(0, 0), new Point(6820, 7314));
        entries[44] = new HandLine(new Point(0, 0), new Point(6947, 7193));
        // At 45 degrees sine and cosine are equal (≈ 0.707107, stored as 7071). The first quarter
        // is mirrored across this entry: entry 90 − n holds entry n's coordinates swapped, e.g.
        // entry 30 is (5000, 8660) and entry 60 is (8660, 5000), so editing one value means
        // editing its partner too.
        entries[45] = new HandLine(new Point(0, 0), new Point(7071, 7071));
        entries[46] = new HandLine(new Point(0, 0), new Point(7193, 6947));
        entries[47] = new HandLine(new Point(0, 0), new Point(7314, 6820));
        entries[48] = new HandLine(new Point(0, 0), new Point(7431, 6691));
        entries[49] = new HandLine(new Point(0, 0), new Point(7547, 6561));
        entries[50] = new HandLine(new Point(0, 0), new Point(7660, 6428));
        entries[51] = new HandLine(new Point(0, 0), new Point(7771, 6293));
        entries[52] = new HandLine(new Point(0, 0), new Point(7880, 6157));
        entries[53] = new HandLine(new Point(0, 0), new Point(7986, 6018));
        entries[54] = new HandLine(new Point(0, 0), new Point(8090, 5878));
        entries[55] = new HandLine(new Point(0, 0), new Point(8192, 5736));
        entries[56] = new HandLine(new Point(0, 0), new Point(8290, 5592));
        entries[57] = new HandLine(new Point(0, 0), new Point(8387, 5446));
        entries[58] = new HandLine(new Point(0, 0), new Point(8480, 5299));
        entries[59] = new HandLine(new Point(0, 0), new Point(8572, 5150));
        // sin 60° ≈ 0.866025 gives 8660 and cos 60° = 0.5 gives 5000, exactly entry 30 with x and
        // y swapped.
        entries[60] = new HandLine(new Point(0, 0), new Point(8660, 5000));
        entries[61] = new HandLine(new Point(0, 0), new Point(8746, 4848));
        entries[62] = new HandLine(new Point(0, 0), new Point(8829, 4695));
        entries[63] = new HandLine(new Point(0, 0), new Point(8910, 4540));
        entries[64] = new HandLine(new Point(0, 0), new Point(8988, 4384));
        entries[65] = new HandLine(new Point(0, 0), new Point(9063, 4226));
        entries[66] = new HandLine(new Point(0, 0), new Point(9135, 4067));
        entries[67] = new HandLine(new Point(0, 0), new Point(9205, 3907));
        entries[68] = new HandLine(new Point(0, 0), new Point(9272, 3746));
        entries[69] = new HandLine(new Point(0, 0), new Point(9336, 3584));
        entries[70] = new HandLine(new Point(0, 0), new Point(9397, 3420));
        entries[71] = new HandLine(new Point(0, 0), new Point(9455, 3256));
        entries[72] = new HandLine(new Point(0, 0), new Point(9511, 3090));
        entries[73] = new HandLine(new Point(0, 0), new Point(9563, 2924));
        entries[74] = new HandLine(new Point(0, 0), new Point(9613, 2756));
        entries[75] = new HandLine(new Point(0, 0), new Point(9659, 2588));
        entries[76] = new HandLine(new Point(0, 0), new Point(9703, 2419));
        entries[77] = new HandLine(new Point(0, 0), new Point(9744, 2250));
        entries[78] = new HandLine(new Point(0, 0), new Point(9781, 2079));
        entries[79] = new HandLine(new Point(0, 0), new Point(9816, 1908));
        entries[80] = new HandLine(new Point(0, 0), new Point(9848, 1736));
        entries[81] = new HandLine(new Point(0, 0), new Point(9877, 1564));
        entries[82] = new HandLine(new Point(0, 0), new Point(9903, 1392));
        entries[83] = new HandLine(new Point(0, 0), new Point(9925, 1219));
        entries[84] = new HandLine(new Point(0, 0), new Point(9945, 1045));
        entries[85] = new HandLine(new Point(0, 0), new Point(9962, 872));
        entries[86] = new HandLine(new Point(0, 0), new Point(9976, 698));
        entries[87] = new HandLine(new Point(0, 0), new Point(9986, 523));
        entries[88] = new HandLine(new Point(0, 0), new Point(9994, 349));
        entries[89] = new HandLine(new Point(0, 0), new Point(9998, 175));
        // Degree 90: sin = 1 and cos = 0, so the end point sits on the positive x axis, a quarter
        // turn from entry 0's positive y axis.
        entries[90] = new HandLine(new Point(0, 0), new Point(10000, 0));
        // Through 180 the cosine is negative: entry 180 − n equals entry n with y negated, e.g.
        // entry 150 is (5000, -8660) against entry 30's (5000, 8660), and this entry (9998, -175)
        // against entry 89's (9998, 175).
        entries[91] = new HandLine(new Point(0, 0), new Point(9998, -175));
        entries[92] = new HandLine(new Point(0, 0), new Point(9994, -349));
        entries[93] = new HandLine(new Point(0, 0), new Point(9986, -523));
        entries[94] = new HandLine(new Point(0, 0), new Point(9976, -698));
        entries[95] = new HandLine(new Point(0, 0), new Point(9962, -872));
        entries[96] = new HandLine(new Point(0, 0), new Point(9945, -1045));
        entries[97] = new HandLine(new Point(0, 0), new Point(9925, -1219));
        entries[98] = new HandLine(new Point(0, 0), new Point(9903, -1392));
        entries[99] = new HandLine(new Point(0, 0), new Point(9877, -1564));
        entries[100] = new HandLine(new Point(0, 0), new Point(9848, -1736));
        entries[101] = new HandLine(new Point(0, 0), new Point(9816, -1908));
        entries[102] = new HandLine(new Point(0, 0), new Point(9781, -2079));
        entries[103] = new HandLine(new Point(0, 0), new Point(9744, -2250));
        entries[104] = new HandLine(new Point(0, 0), new Point(9703, -2419));
        entries[105] = new HandLine(new Point(0, 0), new Point(9659, -2588));
        entries[106] = new HandLine(new Point(0, 0), new Point(9613, -2756));
        entries[107] = new HandLine(new Point(0, 0), new Point(9563, -2924));
        entries[108] = new HandLine(new Point(0, 0), new Point(9511, -3090));
        entries[109] = new HandLine(new Point(0, 0), new Point(9455, -3256));
        entries[110] = new HandLine(new Point(0, 0), new Point(9397, -3420));
        entries[111] = new HandLine(new Point(0, 0), new Point(9336, -3584));
        entries[112] = new HandLine(new Point(0, 0), new Point(9272, -3746));
        entries[113] = new HandLine(new Point(0, 0), new Point(9205, -3907));
        entries[114] = new HandLine(new Point(0, 0), new Point(9135, -4067));
        entries[115] = new HandLine(new Point(0, 0), new Point(9063, -4226));
        entries[116] = new HandLine(new Point(0, 0), new Point(8988, -4384));
        entries[117] = new HandLine(new Point(0, 0), new Point(8910, -4540));
        entries[118] = new HandLine(new Point(0, 0), new Point(8829, -4695));
        entries[119] = new HandLine(new Point(0, 0), new Point(8746, -4848));
        // 120 degrees: (8660, -5000), which is entry 60 with y negated under the 180 − n rule.
        entries[120] = new HandLine(new Point(0, 0), new Point(8660, -5000));
        entries[121] = new HandLine(new Point(0, 0), new Point(8572, -5150));
        entries[122] = new HandLine(new Point(0, 0), new Point(8480, -5299));
        entries[123] = new HandLine(new Point(0, 0), new Point(8387, -5446));
        entries[124] = new HandLine(new Point(0, 0), new Point(8290, -5592));
        entries[125] = new HandLine(new Point(0, 0), new Point(8192, -5736));
        entries[126] = new HandLine(new Point(0, 0), new Point(8090, -5878));
        entries[127] = new HandLine(new Point(0, 0), new Point(7986, -6018));
        entries[128] = new HandLine(new Point(0, 0), new Point(7880, -6157));
        entries[129] = new HandLine(new Point(0, 0), new Point(7771, -6293));
        entries[130] = new HandLine(new Point(0, 0), new Point(7660, -6428));
        entries[131] = new HandLine(new Point(0, 0), new Point(7547, -6561));
        entries[132] = new HandLine(new Point(0, 0), new Point(7431, -6691));
        entries[133] = new HandLine(new Point(0, 0), new Point(7314, -6820));
        entries[134] = new HandLine(new Point(0, 0), new Point(7193, -6947));
        // 135 degrees: x = 7071 and y = -7071; the second quarter mirrors across this entry, with
        // entry 135 + k holding entry 135 − k's values swapped and sign-flipped, e.g. entry 120
        // (8660, -5000) against entry 150 (5000, -8660).
        entries[135] = new HandLine(new Point(0, 0), new Point(7071, -7071));
        entries[136] = new HandLine(new Point(0, 0), new Point(6947, -7193));
        entries[137] = new HandLine(new Point(0, 0), new Point(6820, -7314));
        entries[138] = new HandLine(new Point(0, 0), new Point(6691, -7431));
        entries[139] = new HandLine(new Point(0, 0), new Point(6561, -7547));
        entries[140] = new HandLine(new Point(0, 0), new Point(6428, -7660));
        entries[141] = new HandLine(new Point(0, 0), new Point(6293, -7771));
        entries[142] = new HandLine(new Point(0, 0), new Point(6157, -7880));
        entries[143] = new HandLine(new Point(0, 0), new Point(6018, -7986));
        entries[144] = new HandLine(new Point(0, 0), new Point(5878, -8090));
        entries[145] = new HandLine(new Point(0, 0), new Point(5736, -8192));
        entries[146] = new HandLine(new Point(0, 0), new Point(5592, -8290));
        entries[147] = new HandLine(new Point(0, 0), new Point(5446, -8387));
        entries[148] = new HandLine(new Point(0, 0), new Point(5299, -8480));
        entries[149] = new HandLine(new Point(0, 0), new Point(5150, -8572));
        entries[150] = new HandLine(new Point(0, 0), new Point(5000, -8660));
        entries[151] = new HandLine(new Point(0, 0), new Point(4848, -8746));
        entries[152] = new HandLine(new Point(0, 0), new Point(4695, -8829));
        entries[153] = new HandLine(new Point(0, 0), new Point(4540, -8910));
        entries[154] = new HandLine(new Point(0, 0), new Point(4384, -8988));
        entries[155] = new HandLine(new Point(0, 0), new Point(4226, -9063));
        entries[156] = new HandLine(new Point(0, 0), new Point(4067, -9135));
        entries[157] = new HandLine(new Point(0, 0), new Point(3907, -9205));
        entries[158] = new HandLine(new Point(0, 0), new Point(3746, -9272));
        entries[159] = new HandLine(new Point(0, 0), new Point(3584, -9336));
        entries[160] = new HandLine(new Point(0, 0), new Point(3420, -9397));
        entries[161] = new HandLine(new Point(0, 0), new Point(3256, -9455));
        entries[162] = new HandLine(new Point(0, 0), new Point(3090, -9511));
        entries[163] = new HandLine(new Point(0, 0), new Point(2924, -9563));
        entries[164] = new HandLine(new Point(0, 0), new Point(2756, -9613));
        entries[165] = new HandLine(new Point(0, 0), new Point(2588, -9659));
        entries[166] = new HandLine(new Point(0, 0), new Point(2419, -9703));
        entries[167] = new HandLine(new Point(0, 0), new Point(2250, -9744));
        entries[168] = new HandLine(new Point(0, 0), new Point(2079, -9781));
        entries[169] = new HandLine(new Point(0, 0), new Point(1908, -9816));
        entries[170] = new HandLine(new Point(0, 0), new Point(1736, -9848));
        entries[171] = new HandLine(new Point(0, 0), new Point(1564, -9877));
        entries[172] = new HandLine(new Point(0, 0), new Point(1392, -9903));
        entries[173] = new HandLine(new Point(0, 0), new Point(1219, -9925));
        entries[174] = new HandLine(new Point(0, 0), new Point(1045, -9945));
        entries[175] = new HandLine(new Point(0, 0), new Point(872, -9962));
        entries[176] = new HandLine(new Point(0, 0), new Point(698, -9976));
        entries[177] = new HandLine(new Point(0, 0), new Point(523, -9986));
        entries[178] = new HandLine(new Point(0, 0), new Point(349, -9994));
        entries[179] = new HandLine(new Point(0, 0), new Point(175, -9998));
        // Degree 180 points along the negative y axis, the exact negation of entry 0.
        entries[180] = new HandLine(new Point(0, 0), new Point(0, -10000));
        // From here on, entry n + 180 equals entry n with both coordinates negated, e.g. entry 210
        // (-5000, -8660) against entry 30 (5000, 8660), and this entry (-175, -9998) against entry
        // 1 (175, 9998).
        entries[181] = new HandLine(new Point(0, 0), new Point(-175, -9998));
        entries[182] = new HandLine(new Point(0, 0), new Point(-349, -9994));
        entries[183] = new HandLine(new Point(0, 0), new Point(-523, -9986));
        entries[184] = new HandLine(new Point(0, 0), new Point(-698, -9976));
        entries[185] = new HandLine(new Point(0, 0), new Point(-872, -9962));
        entries[186] = new HandLine(new Point(0, 0), new Point(-1045, -9945));
        entries[187] = new HandLine(new Point(0, 0), new Point(-1219, -9925));
        entries[188] = new HandLine(new Point(0, 0), new Point(-1392, -9903));
        entries[189] = new HandLine(new Point(0, 0), new Point(-1564, -9877));
        entries[190] = new HandLine(new Point(0, 0), new Point(-1736, -9848));
        entries[191] = new HandLine(new Point(0, 0), new Point(-1908, -9816));
        entries[192] = new HandLine(new Point(0, 0), new Point(-2079, -9781));
        entries[193] = new HandLine(new Point(0, 0), new Point(-2250, -9744));
        entries[194] = new HandLine(new Point(0, 0), new Point(-2419, -9703));
        entries[195] = new HandLine(new Point(0, 0), new Point(-2588, -9659));
        entries[196] = new HandLine(new Point(0, 0), new Point(-2756, -9613));
        entries[197] = new HandLine(new Point(0, 0), new Point(-2924, -9563));
        entries[198] = new HandLine(new Point(0, 0), new Point(-3090, -9511));
        entries[199] = new HandLine(new Point(0, 0), new Point(-3256, -9455));
        entries[200] = new HandLine(new Point(0, 0), new Point(-3420, -9397));
        entries[201] = new HandLine(new Point(0, 0), new Point(-3584, -9336));
        entries[202] = new HandLine(new Point(0, 0), new Point(-3746, -9272));
        entries[203] = new HandLine(new Point(0, 0), new Point(-3907, -9205));
        entries[204] = new HandLine(new Point(0, 0), new Point(-4067, -9135));
        entries[205] = new HandLine(new Point(0, 0), new Point(-4226, -9063));
        entries[206] = new HandLine(new Point(0, 0), new Point(-4384, -8988));
        entries[207] = new HandLine(new Point(0, 0), new Point(-4540, -8910));
        entries[208] = new HandLine(new Point(0, 0), new Point(-4695, -8829));
        entries[209] = new HandLine(new Point(0, 0), new Point(-4848, -8746));
        entries[210] = new HandLine(new Point(0, 0), new Point(-5000, -8660));
        entries[211] = new HandLine(new Point(0, 0), new Point(-5150, -8572));
        entries[212] = new HandLine(new Point(0, 0), new Point(-5299, -8480));
        entries[213] = new HandLine(new Point(0, 0), new Point(-5446, -8387));
        entries[214] = new HandLine(new Point(0, 0), new Point(-5592, -8290));
        entries[215] = new HandLine(new Point(0, 0), new Point(-5736, -8192));
        entries[216] = new HandLine(new Point(0, 0), new Point(-5878, -8090));
        entries[217] = new HandLine(new Point(0, 0), new Point(-6018, -7986));
        entries[218] = new HandLine(new Point(0, 0), new Point(-6157, -7880));
        entries[219] = new HandLine(new Point(0, 0), new Point(-6293, -7771));
        entries[220] = new HandLine(new Point(0, 0), new Point(-6428, -7660));
        entries[221] = new HandLine(new Point(0, 0), new Point(-6561, -7547));
        entries[222] = new HandLine(new Point(0, 0), new Point(-6691, -7431));
        entries[223] = new HandLine(new Point(0, 0), new Point(-6820, -7314));
        entries[224] = new HandLine(new Point(0, 0), new Point(-6947, -7193));
        // 225 degrees: both coordinates are -7071, the negation of entry 45 under the n + 180
        // rule.
        entries[225] = new HandLine(new Point(0, 0), new Point(-7071, -7071));
        entries[226] = new HandLine(new Point(0, 0), new Point(-7193, -6947));
        entries[227] = new HandLine(new Point(0, 0), new Point(-7314, -6820));
        entries[228] = new HandLine(new Point(0, 0), new Point(-7431, -6691));
        entries[229] = new HandLine(new Point(0, 0), new Point(-7547, -6561));
        entries[230] = new HandLine(new Point(0, 0), new Point(-7660, -6428));
        entries[231] = new HandLine(new Point(0, 0), new Point(-7771, -6293));
        entries[232] = new HandLine(new Point(0, 0), new Point(-7880, -6157));
        entries[233] = new HandLine(new Point(0, 0), new Point(-7986, -6018));
        entries[234] = new HandLine(new Point(0, 0), new Point(-8090, -5878));
        entries[235] = new HandLine(new Point(0, 0), new Point(-8192, -5736));
        entries[236] = new HandLine(new Point(0, 0), new Point(-8290, -5592));
        entries[237] = new HandLine(new Point(0, 0), new Point(-8387, -5446));
        entries[238] = new HandLine(new Point(0, 0), new Point(-8480, -5299));
        entries[239] = new HandLine(new Point(0, 0), new Point(-8572, -5150));
        // 240 degrees: (-8660, -5000), entry 60 negated.
        entries[240] = new HandLine(new Point(0, 0), new Point(-8660, -5000));
        entries[241] = new HandLine(new Point(0, 0), new Point(-8746, -4848));
        entries[242] = new HandLine(new Point(0, 0), new Point(-8829, -4695));
        entries[243] = new HandLine(new Point(0, 0), new Point(-8910, -4540));
        entries[244] = new HandLine(new Point(0, 0), new Point(-8988, -4384));
        entries[245] = new HandLine(new Point(0, 0), new Point(-9063, -4226));
        entries[246] = new HandLine(new Point(0, 0), new Point(-9135, -4067));
        entries[247] = new HandLine(new Point(0, 0), new Point(-9205, -3907));
        entries[248] = new HandLine(new Point(0, 0), new Point(-9272, -3746));
        entries[249] = new HandLine(new Point(0, 0), new Point(-9336, -3584));
        entries[250] = new HandLine(new Point(0, 0), new Point(-9397, -3420));
        entries[251] = new HandLine(new Point(0, 0), new Point(-9455, -3256));
        entries[252] = new HandLine(new Point(0, 0), new Point(-9511, -3090));
        entries[253] = new HandLine(new Point(0, 0), new Point(-9563, -2924));
        entries[254] = new HandLine(new Point(0, 0), new Point(-9613, -2756));
        entries[255] = new HandLine(new Point(0, 0), new Point(-9659, -2588));
        entries[256] = new HandLine(new Point(0, 0), new Point(-9703, -2419));
        entries[257] = new HandLine(new Point(0, 0), new Point(-9744, -2250));
        entries[258] = new HandLine(new Point(0, 0), new Point(-9781, -2079));
        entries[259] = new HandLine(new Point(0, 0), new Point(-9816, -1908));
        entries[260] = new HandLine(new Point(0, 0), new Point(-9848, -1736));
        entries[261] = new HandLine(new Point(0, 0), new Point(-9877, -1564));
        entries[262] = new HandLine(new Point(0, 0), new Point(-9903, -1392));
        entries[263] = new HandLine(new Point(0, 0), new Point(-9925, -1219));
        entries[264] = new HandLine(new Point(0, 0), new Point(-9945, -1045));
        entries[265] = new HandLine(new Point(0, 0), new Point(-9962, -872));
        entries[266] = new HandLine(new Point(0, 0), new Point(-9976, -698));
        entries[267] = new HandLine(new Point(0, 0), new Point(-9986, -523));
        entries[268] = new HandLine(new Point(0, 0), new Point(-9994, -349));
        entries[269] = new HandLine(new Point(0, 0), new Point(-9998, -175));
        // Degree 270: the end point is on the negative x axis, the negation of entry 90.
        entries[270] = new HandLine(new Point(0, 0), new Point(-10000, 0));
        // In the last quarter x is negative and y positive: entry 360 − n equals entry n with x
        // negated, e.g. entry 330 is (-5000, 8660) against entry 30's (5000, 8660).
        entries[271] = new HandLine(new Point(0, 0), new Point(-9998, 175));
        entries[272] = new HandLine(new Point(0, 0), new Point(-9994, 349));
        entries[273] = new HandLine(new Point(0, 0), new Point(-9986, 523));
        entries[274] = new HandLine(new Point(0, 0), new Point(-9976, 698));
        entries[275] = new HandLine(new Point(0, 0), new Point(-9962, 872));
        entries[276] = new HandLine(new Point(0, 0), new Point(-9945, 1045));
        entries[277] = new HandLine(new Point(0, 0), new Point(-9925, 1219));
        entries[278] = new HandLine(new Point(0, 0), new Point(-9903, 1392));
        entries[279] = new HandLine(new Point(0, 0), new Point(-9877, 1564));
        entries[280] = new HandLine(new Point(0, 0), new Point(-9848, 1736));
        entries[281] = new HandLine(new Point(0, 0), new Point(-9816, 1908));
        entries[282] = new HandLine(new Point(0, 0), new Point(-9781, 2079));
        entries[283] = new HandLine(new Point(0, 0), new Point(-9744, 2250));
        entries[284] = new HandLine(new Point(0, 0), new Point(-9703, 2419));
        entries[285] = new HandLine(new Point(0, 0), new Point(-9659, 2588));
        entries[286] = new HandLine(new Point(0, 0), new Point(-9613, 2756));
        entries[287] = new HandLine(new Point(0, 0), new Point(-9563, 2924));
        entries[288] = new HandLine(new Point(0, 0), new Point(-9511, 3090));
        entries[289] = new HandLine(new Point(0, 0), new Point(-9455, 3256));
        entries[290] = new HandLine(new Point(0, 0), new Point(-9397, 3420));
        entries[291] = new HandLine(new Point(0, 0), new Point(-9336, 3584));
        entries[292] = new HandLine(new Point(0, 0), new Point(-9272, 3746));
        entries[293] = new HandLine(new Point(0, 0), new Point(-9205, 3907));
        entries[294] = new HandLine(new Point(0, 0), new Point(-9135, 4067));
        entries[295] = new HandLine(new Point(0, 0), new Point(-9063, 4226));
        entries[296] = new HandLine(new Point(0, 0), new Point(-8988, 4384));
        entries[297] = new HandLine(new Point(0, 0), new Point(-8910, 4540));
        entries[298] = new HandLine(new Point(0, 0), new Point(-8829, 4695));
        entries[299] = new HandLine(new Point(0, 0), new Point(-8746, 4848));
        // 300 degrees: (-8660, 5000), entry 60 with x negated under the 360 − n rule.
        entries[300] = new HandLine(new Point(0, 0), new Point(-8660, 5000));
        entries[301] = new HandLine(new Point(0, 0), new Point(-8572, 5150));
        entries[302] = new HandLine(new Point(0, 0), new Point(-8480, 5299));
        entries[303] = new HandLine(new Point(0, 0), new Point(-8387, 5446));
        entries[304] = new HandLine(new Point(0, 0), new Point(-8290, 5592));
        entries[305] = new HandLine(new Point(0, 0), new Point(-8192, 5736));
        entries[306] = new HandLine(new Point(0, 0), new Point(-8090, 5878));
        entries[307] = new HandLine(new Point(0, 0), new Point(-7986, 6018));
        entries[308] = new HandLine(new Point(0, 0), new Point(-7880, 6157));
        entries[309] = new HandLine(new Point(0, 0), new Point(-7771, 6293));
        entries[310] = new HandLine(new Point(0, 0), new Point(-7660, 6428));
        entries[311] = new HandLine(new Point(0, 0), new Point(-7547, 6561));
        entries[312] = new HandLine(new Point(0, 0), new Point(-7431, 6691));
        entries[313] = new HandLine(new Point(0, 0), new Point(-7314, 6820));
        entries[314] = new HandLine(new Point(0, 0), new Point(-7193, 6947));
        // 315 degrees: (-7071, 7071), entry 45 with x negated, midway between entries 270 and 360.
        entries[315] = new HandLine(new Point(0, 0), new Point(-7071, 7071));
        entries[316] = new HandLine(new Point(0, 0), new Point(-6947, 7193));
        entries[317] = new HandLine(new Point(0, 0), new Point(-6820, 7314));
        entries[318] = new HandLine(new Point(0, 0), new Point(-6691, 7431));
        entries[319] = new HandLine(new Point(0, 0), new Point(-6561, 7547));
        entries[320] = new HandLine(new Point(0, 0), new Point(-6428, 7660));
        entries[321] = new HandLine(new Point(0, 0), new Point(-6293, 7771));
        entries[322] = new HandLine(new Point(0, 0), new Point(-6157, 7880));
        entries[323] = new HandLine(new Point(0, 0), new Point(-6018, 7986));
        entries[324] = new HandLine(new Point(0, 0), new Point(-5878, 8090));
        entries[325] = new HandLine(new Point(0, 0), new Point(-5736, 8192));
        entries[326] = new HandLine(new Point(0, 0), new Point(-5592, 8290));
        entries[327] = new HandLine(new Point(0, 0), new Point(-5446, 8387));
        entries[328] = new HandLine(new Point(0, 0), new Point(-5299, 8480));
        entries[329] = new HandLine(new Point(0, 0), new Point(-5150, 8572));
        // 330 degrees: (-5000, 8660), the 360 − n partner of entry 30.
        entries[330] = new HandLine(new Point(0, 0), new Point(-5000, 8660));
        entries[331] = new HandLine(new Point(0, 0), new Point(-4848, 8746));
        entries[332] = new HandLine(new Point(0, 0), new Point(-4695, 8829));
        entries[333] = new HandLine(new Point(0, 0), new Point(-4540, 8910));
        entries[334] = new HandLine(new Point(0, 0), new Point(-4384, 8988));
        entries[335] = new HandLine(new Point(0, 0), new Point(-4226, 9063));
        entries[336] = new HandLine(new Point(0, 0), new Point(-4067, 9135));
        entries[337] = new HandLine(new Point(0, 0), new Point(-3907, 9205));
        entries[338] = new HandLine(new Point(0, 0), new Point(-3746, 9272));
        entries[339] = new HandLine(new Point(0, 0), new Point(-3584, 9336));
        entries[340] = new HandLine(new Point(0, 0), new Point(-3420, 9397));
        entries[341] = new HandLine(new Point(0, 0), new Point(-3256, 9455));
        entries[342] = new HandLine(new Point(0, 0), new Point(-3090, 9511));
        entries[343] = new HandLine(new Point(0, 0), new Point(-2924, 9563));
        entries[344] = new HandLine(new Point(0, 0), new Point(-2756, 9613));
        entries[345] = new HandLine(new Point(0, 0), new Point(-2588, 9659));
        entries[346] = new HandLine(new Point(0, 0), new Point(-2419, 9703));
        entries[347] = new HandLine(new Point(0, 0), new Point(-2250, 9744));
        entries[348] = new HandLine(new Point(0, 0), new Point(-2079, 9781));
        entries[349] = new HandLine(new Point(0, 0), new Point(-1908, 9816));
        entries[350] = new HandLine(new Point(0, 0), new Point(-1736, 9848));
        entries[351] = new HandLine(new Point(0, 0), new Point(-1564, 9877));
        entries[352] = new HandLine(new Point(0, 0), new Point(-1392, 9903));
        entries[353] = new HandLine(new Point(0, 0), new Point(-1219, 9925));
        entries[354] = new HandLine(new Point(0, 0), new Point(-1045, 9945));
        entries[355] = new HandLine(new Point(0, 0), new Point(-872, 9962));
        entries[356] = new HandLine(new Point(0, 0), new Point(-698, 9976));
        entries[357] = new HandLine(new Point(0, 0), new Point(-523, 9986));
        entries[358] = new HandLine(new Point(0, 0), new Point(-349, 9994));
        // Final literal slot, one degree short of a full turn: (-175, 9998) is entry 1 with x
        // negated, and the next step, 360, is handled by getEntry's modulo mapping back onto entry
        // 0 instead of a separate slot.
        entries[359] = new HandLine(new Point(0, 0), new Point(-175, 9998));


    }


    /**
     * Looks up the segment for an integer angle in degrees; only whole degrees resolve, and the
     * result is the object currently held in the array, not a new instance.
     */
    public HandLine getEntry(int degrees){
        // Java's % keeps the dividend's sign, so positive angles wrap: 365 becomes 5 and 720
        // becomes 0. A negative argument stays negative, e.g. -90 % 360 is -90, which passes the
        // check below and then throws ArrayIndexOutOfBoundsException at the array access, so
        // callers are expected to pass a non-negative angle.
        degrees = degrees % 360;
        // After the modulo the value is below 360, so with a 360-slot table this test passes for
        // every non-negative input; it changes the outcome only when entries.length is smaller
        // than 360.
        if (degrees < entries.length) {
            // Degree n maps directly to slot n, e.g. getEntry(30) and getEntry(390) both return
            // the segment ending at (5000, 8660).
            return this.entries[degrees];
        } else {
            // Clamps an angle beyond the table's end to the last slot instead of wrapping it
            // again; with a shorter array of length L, any reduced angle of L or more yields entry
            // L − 1.
            return this.entries[entries.length - 1];
        }
    }
}
