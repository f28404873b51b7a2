/*
 * Int constants for country codes and some subdivisions of them. Two-letter names hold 0 to 249 in
 * alphabetical order, one step apart. Subdivision names are built from a parent two-letter code
 * plus a suffix and use values of 10001 and up, so the two groups never overlap. UNKNOWN sits at
 * -1, below both groups. The fields are compile-time constants, so callers compile the values in,
 * and any renumbering needs every user rebuilt.
 */
package com.av.ol.common.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention drops the annotation from class files; only the int fields reach compiled code.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CountryCode {
    /**
     * Using -1 keeps the unknown case out of the 0-based range, so 0 remains a real code (AD).
     */
    int UNKNOWN = -1;
    /**
     * Each following value is one more than the last, so a new two-letter code inserted in
     * alphabetical order would shift every later value.
     */
    int AD = 0;
    int AE = 1;
    int AF = 2;
    int AG = 3;
    int AI = 4;
    int AL = 5;
    int AM = 6;
    int AN = 7;;
    int AO = 8;
    int AQ = 9;
    int AR = 10;
    int AS = 11;
    int AT = 12;
    int AU = 13;
    int AW = 14;
    int AX = 15;
    int AZ = 16;
    int BA = 17;
    int BB = 18;
    int BD = 19;
    int BE = 20;
    int BF = 21;
    int BG = 22;
    int BH = 23;
    int BI = 24;
    int BJ = 25;
    int BL = 26;
    int BM = 27;
    int BN = 28;
    int BO = 29;
    int BQ = 30;
    int BR = 31;
    int BS = 32;
    int BT = 33;
    int BV = 34;
    int BW = 35;
    int BY = 36;
    int BZ = 37;
    int CA = 38;
    int CC = 39;
    int CD = 40;
    int CF = 41;
    int CG = 42;
    int CH = 43;
    int CI = 44;
    int CK = 45;
    int CL = 46;
    int CM = 47;
    int CN = 48;
    int CO = 49;
    int CR = 50;
    int CU = 51;
    int CV = 52;
    int CW = 53;
    int CX = 54;
    int CY = 55;
    int CZ = 56;
    int DE = 57;
    int DJ = 58;
    int DK = 59;
    int DM = 60;
    int DO = 61;
    int DZ = 62;
    int EC = 63;
    int EE = 64;
    int EG = 65;
    int EH = 66;
    int ER = 67;
    int ES = 68;
    int ET = 69;
    int FI = 70;
    int FJ = 71;
    int FK = 72;
    int FM = 73;
    int FO = 74;
    int FR = 75;
    int GA = 76;
    int GB = 77;
    int GD = 78;
    int GE = 79;
    int GF = 80;
    int GG = 81;
    int GH = 82;
    int GI = 83;
    int GL = 84;
    int GM = 85;
    int GN = 86;
    int GP = 87;
    int GQ = 88;
    int GR = 89;
    int GS = 90;
    int GT = 91;
    int GU = 92;
    int GW = 93;
    int GY = 94;
    int HK = 95;
    int HM = 96;
    int HN = 97;
    int HR = 98;
    int HT = 99;
    int HU = 100;
    int ID = 101;
    int IE = 102;
    int IL = 103;
    int IM = 104;
    int IN = 105;
    int IO = 106;
    int IQ = 107;
    int IR = 108;
    int IS = 109;
    int IT = 110;
    int JE = 111;
    int JM = 112;
    int JO = 113;
    int JP = 114;
    int KE = 115;
    int KG = 116;
    int KH = 117;
    int KI = 118;
    int KM = 119;
    int KN = 120;
    int KP = 121;
    int KR = 122;
    int KW = 123;
    int KY = 124;
    int KZ = 125;
    int LA = 126;
    int LB = 127;
    int LC = 128;
    int LI = 129;
    int LK = 130;
    int LR = 131;
    int LS = 132;
    int LT = 133;
    int LU = 134;
    int LV = 135;
    int LY = 136;
    int MA = 137;
    int MC = 138;
    int MD = 139;
    int ME = 140;
    int MF = 141;
    int MG = 142;
    int MH = 143;
    int MK = 144;
    int ML = 145;
    int MM = 146;
    int MN = 147;
    int MO = 148;
    int MP = 149;
    int MQ = 150;
    int MR = 151;
    int MS = 152;
    int MT = 153;
    int MU = 154;
    int MV = 155;
    int MW = 156;
    int MX = 157;
    int MY = 158;
    int MZ = 159;
    int NA = 160;
    int NC = 161;
    int NE = 162;
    int NF = 163;
    int NG = 164;
    int NI = 165;
    int NL = 166;
    int NO = 167;
    int NP = 168;
    int NR = 169;
    int NU = 170;
    int NZ = 171;
    int OM = 172;
    int PA = 173;
    int PE = 174;
    int PF = 175;
    int PG = 176;
    int PH = 177;
    int PK = 178;
    int PL = 179;
    int PM = 180;
    int PN = 181;
    int PR = 182;
    int PS = 183;
    int PT = 184;
    int PW = 185;
    int PY = 186;
    int QA = 187;
    int RE = 188;
    int RO = 189;
    int RS = 190;
    int RU = 191;
    int RW = 192;
    int SA = 193;
    int SB = 194;
    int SC = 195;
    int SD = 196;
    int SE = 197;
    int SG = 198;
    int SH = 199;
    int SI = 200;
    int SJ = 201;
    int SK = 202;
    int SL = 203;
    int SM = 204;
    int SN = 205;
    int SO = 206;
    int SR = 207;
    int SS = 208;
    int ST = 209;
    int SV = 210;
    int SX = 211;
    int SY = 212;
    int SZ = 213;
    int TC = 214;
    int TD = 215;
    int TF = 216;
    int TG = 217;
    int TH = 218;
    int TJ = 219;
    int TK = 220;
    int TL = 221;
    int TM = 222;
    int TN = 223;
    int TO = 224;
    int TR = 225;
    int TT = 226;
    int TV = 227;
    int TW = 228;
    int TZ = 229;
    int UA = 230;
    int UG = 231;
    int UM = 232;
    int US = 233;
    int UY = 234;
    int UZ = 235;
    int VA = 236;
    int VC = 237;
    int VE = 238;
    int VG = 239;
    int VI = 240;
    int VN = 241;
    int VU = 242;
    int WF = 243;
    int WS = 244;
    int YE = 245;
    int YT = 246;
    int ZA = 247;
    int ZM = 248;
    /**
     * ZW closes the list at 249, and no value from 250 up to 10000 is used in this file.
     */
    int ZW = 249;

    /**
     * AD subdivisions take 10001 to 10007 but not in suffix order: AD_07 is 10001 and AD_08 is
     * 10004, so sorting by suffix and sorting by value give different orders.
     */
    int AD_02 = 10002;
    int AD_03 = 10003;
    int AD_04 = 10005;
    int AD_05 = 10006;
    int AD_06 = 10007;
    int AD_07 = 10001;
    int AD_08 = 10004;

    /**
     * AE subdivisions fill 11001 to 11007, the block just above AD's, and their values are ordered
     * apart from the names; for example, AE_AZ is 11001 and comes before AE_AJ at 11002.
     */
    int AE_AJ = 11002;
    int AE_AZ = 11001;
    int AE_DU = 11005;
    int AE_FU = 11003;
    int AE_RK = 11006;
    int AE_SH = 11004;
    int AE_UQ = 11007;

    /**
     * AU subdivisions use the six-digit block 130001 to 130008; here too value order differs from
     * name order, with AU_NSW first and AU_ACT seventh.
     */
    int AU_ACT = 130007;
    int AU_NSW = 130001;
    int AU_NT = 130008;
    int AU_QLD = 130002;
    int AU_SA = 130003;
    int AU_TAS = 130004;
    int AU_VIC = 130005;
    int AU_WA = 130006;
}
