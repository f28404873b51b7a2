/*
 * Converts the project's integer country codes into four forms (a two-letter code, a three-letter
 * code, an English display name and a small positive number) and maps three-letter keys to a
 * two-point bounding box. Each integer lookup is a chain of equality tests against CountryCode
 * constants, all in one shared order. A chain returns on the first match and ends in null, or in
 * -1 for the numeric form, when nothing matches. The upper-case and lower-case helpers call those
 * lookups and change case only when CommonStringUtils.isEmpty rejects the result. The bounding-box
 * lookup takes a string, so a caller first gets the three-letter key from getCountryCodeAlpha3Code
 * and then passes it on. The class has no fields, so no state carries from one call to the next.
 */
package com.av.ol.common.utils;

import com.av.ol.common.annotations.CountryCode;
import com.av.ol.common.models.holders.models.CommonLatLng;

import java.util.HashSet;

/**
 * Holds only static methods and no fields, so calls do not depend on each other and need no
 * instance. Except for the box lookup, each method either runs one of the four integer chains or
 * wraps one with a case change. Within one chain, a subdivision constant gets its own branch next
 * to its parent and never falls back to the parent's branch. So AD_07 and AD give different
 * strings from the two code chains and from the name chain, and differ only in the numeric chain.
 */
public class CommonCountryCodeUtils {

	/**
	 * Gets the display name and upper-cases it; for example, "Australia - Victoria" becomes
	 * "AUSTRALIA - VICTORIA". String.toUpperCase() with no argument uses the JVM default locale.
	 * Under a Turkish default, the lower-case i in a name such as "Fiji" becomes a dotted capital
	 * letter instead of a plain I, so the same code can give different bytes on differently
	 * configured machines.
	 */
	public static String getCountryCodeNameUpper(int country_code) {
		// An unknown code makes getCountryCodeName return null. That null reaches the guard below
		// unchanged; no default name is put in its place.
		String country_code_name = getCountryCodeName(country_code);
		// The case change runs only for a value that CommonStringUtils.isEmpty does not count as
		// empty. If that helper counts null as empty, an unmatched code never reaches toUpperCase
		// and comes back as the lookup returned it.
		if(!CommonStringUtils.isEmpty(country_code_name)) {
			// toUpperCase returns a new string and leaves the original alone, so reassigning the
			// variable is what carries the change to the return statement.
			country_code_name = country_code_name.toUpperCase();
		}

		// Returns either the converted name or the lookup's own result. Callers must still expect
		// null for codes the name chain does not list.
		return country_code_name;
	}

	public static String getCountryCodeNameLower(int country_code) {
		String country_code_name = getCountryCodeName(country_code);
		// Same guard as the upper-case helper. Whatever CommonStringUtils.isEmpty counts as empty
		// is returned without conversion, so one input can produce different outputs from the two
		// helpers only when the name is non-empty.
		if(!CommonStringUtils.isEmpty(country_code_name)) {
			country_code_name = country_code_name.toLowerCase();
		}

		return country_code_name;
	}

	/**
	 * Returns a new two-element array for a recognised key and null otherwise. In every entry the
	 * first point holds the smaller of both values and the second point the larger, so index 0 is
	 * the minimum corner and index 1 the maximum corner. The first value stays within -90..90 and
	 * the second within -180..180. Keys must match whole, ignoring case: "aus-nsw" finds the same
	 * box as "AUS-NSW", but " AUS" with a leading space, or the two-letter "AU", finds nothing.
	 */
	public static CommonLatLng[] getCountryCodeBoundingBox(String alpha3Code) {
		// Null stays the result for every key no branch names. That includes BES, CUW, SSD and
		// SXM, which getCountryCodeAlpha3Code can return for known integer codes. A caller
		// chaining the two calls must therefore handle a null array even when the integer code is
		// recognised.
		CommonLatLng[] bbox = null;

		// equalsIgnoreCase is called on the argument itself, so a null key throws
		// NullPointerException here instead of returning null. Passing getCountryCodeAlpha3Code's
		// result for an unknown integer code therefore fails on this first comparison, not at the
		// end.
		if(alpha3Code.equalsIgnoreCase("ABW")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(12.1702998,-70.2809842),
					new CommonLatLng(12.8102998,-69.6409842)
			};
		} else if (alpha3Code.equalsIgnoreCase("AFG")) {
			// Branches are laid out by three-letter key, not in the order the integer chains below
			// use. Every key in this chain is distinct, so the order changes only how many
			// comparisons run, not which box comes back. A key late in the chain, such as ZWE, is
			// compared with each earlier key first.
			bbox = new CommonLatLng[] {
					new CommonLatLng(29.3772,60.5176034),
					new CommonLatLng(38.4910682,74.889862)
			};
		} else if (alpha3Code.equalsIgnoreCase("AGO")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-18.038945,11.4609793),
					new CommonLatLng(-4.3880634,24.0878856)
			};
		} else if (alpha3Code.equalsIgnoreCase("AIA")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(18.0615454,-63.6391992),
					new CommonLatLng(18.7951194,-62.7125449)
			};
		} else if (alpha3Code.equalsIgnoreCase("ALA")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(59.4541578,19.0832098),
					new CommonLatLng(60.87665,21.3456556)
			};
		} else if (alpha3Code.equalsIgnoreCase("ALB")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(39.6448625,19.1246095),
					new CommonLatLng(42.6610848,21.0574335)
			};
		} else if (alpha3Code.equalsIgnoreCase("AND")) {
			// The country key and its parish keys are separate branches. "AND" returns its own
			// box, 42.4288238..42.6559357 in the first value and 1.4135781..1.7863837 in the
			// second. No parent box is built from the parish boxes that follow, and none of those
			// boxes is derived from this one.
			bbox = new CommonLatLng[] {
					new CommonLatLng(42.4288238,1.4135781),
					new CommonLatLng(42.6559357,1.7863837)
			};
		} else if (alpha3Code.equalsIgnoreCase("AND-07")) {
			// Subdivision keys add a hyphen and suffix to the parent key, exactly as
			// getCountryCodeAlpha3Code writes them for AD_07 and its siblings. This box spans
			// 42.522866 - 42.468746 = 0.05412 in the first value and 1.559118 - 1.460331 =
			// 0.098787 in the second. The parish branches are not in suffix order, which has no
			// effect because each key is tested on its own.
			bbox = new CommonLatLng[] {
					new CommonLatLng(42.468746, 1.460331),
					new CommonLatLng(42.522866, 1.559118)
			};
		} else if (alpha3Code.equalsIgnoreCase("AND-02")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(42.543562, 1.562015),
					new CommonLatLng(42.630316, 1.7863837)
			};
		} else if (alpha3Code.equalsIgnoreCase("AND-03")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(42.489802, 1.546048),
					new CommonLatLng(42.559197, 1.738923)
			};
		} else if (alpha3Code.equalsIgnoreCase("AND-08")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(42.449886, 1.521509),
					new CommonLatLng(42.523796, 1.663289)
			};
		} else if (alpha3Code.equalsIgnoreCase("AND-04")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(42.509996, 1.413578),
					new CommonLatLng(42.606918, 1.562015)
			};
		} else if (alpha3Code.equalsIgnoreCase("AND-05")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(42.545847, 1.468019),
					new CommonLatLng(42.655936, 1.607452)
			};
		} else if (alpha3Code.equalsIgnoreCase("AND-06")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(42.428824, 1.417389),
					new CommonLatLng(42.504474, 1.561141)
			};
		} else if (alpha3Code.equalsIgnoreCase("ANT")) {
			// This box is very small: 12.1547472 - 12.1544542 = 0.000293 in the first value and
			// -68.9403518 - (-68.940593) = 0.0002412 in the second. A containment test against it
			// passes only for points almost exactly at one position.
			bbox = new CommonLatLng[] {
					new CommonLatLng(12.1544542,-68.940593),
					new CommonLatLng(12.1547472,-68.9403518)
			};
		} else if (alpha3Code.equalsIgnoreCase("ARE")) {
			// The federation box and the seven emirate boxes are independent entries. ARE-AZ
			// starts at 51.4161 in the second value, below the 51.498 of ARE itself. An emirate
			// box therefore need not lie inside its parent's box, and code that tests the parent
			// first cannot assume the child test is a refinement of it.
			bbox = new CommonLatLng[] {
					new CommonLatLng(22.6444,51.498),
					new CommonLatLng(26.2822,56.3834)
			};
		} else if (alpha3Code.equalsIgnoreCase("ARE-AZ")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(22.6316,51.4161),
					new CommonLatLng(25.4529,56.0174)
			};
		} else if (alpha3Code.equalsIgnoreCase("ARE-AJ")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(24.7395,55.2351),
					new CommonLatLng(25.623,56.1056)
			};
		} else if (alpha3Code.equalsIgnoreCase("ARE-FU")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(24.974476, 56.153159),
					new CommonLatLng(25.31752, 56.375923)
			};
		} else if (alpha3Code.equalsIgnoreCase("ARE-SH")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(24.7534, 55.0979),
					new CommonLatLng(25.699, 56.6024)
			};
		} else if (alpha3Code.equalsIgnoreCase("ARE-DU")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(24.6231, 54.7154),
					new CommonLatLng(25.5251, 56.2036)
			};
		} else if (alpha3Code.equalsIgnoreCase("ARE-RK")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(24.8203, 55.5987),
					new CommonLatLng(26.1517, 56.2717)
			};
		} else if (alpha3Code.equalsIgnoreCase("ARE-UQ")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(25.275555, 55.375790),
					new CommonLatLng(25.853066, 55.928055)
			};
		} else if (alpha3Code.equalsIgnoreCase("ARG")) {
			// Worked size for a large entry: 55.1850761 - 21.781168 = 33.4039081 in the first
			// value and 73.5600329 - 53.6374515 = 19.9225814 in the second. With index 0 as
			// minimum and index 1 as maximum, a point lies inside when each of its values is
			// between the two corners' matching values.
			bbox = new CommonLatLng[] {
					new CommonLatLng(-55.1850761,-73.5600329),
					new CommonLatLng(-21.781168,-53.6374515)
			};
		} else if (alpha3Code.equalsIgnoreCase("ARM")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(4.3951997,-75.7854388),
					new CommonLatLng(4.5895768,-75.6325211)
			};
		} else if (alpha3Code.equalsIgnoreCase("ASM")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-14.7608358,-171.2951296),
					new CommonLatLng(-10.8449746,-167.9322899)
			};
		} else if (alpha3Code.equalsIgnoreCase("ATA")) {
			// This entry, FJI and TUV run from -180 to 180 in the second value. A box test against
			// them accepts any second value and filters on the first alone. Here the first value
			// runs from -85.0511287 up to -60, so every point south of -60 passes.
			bbox = new CommonLatLng[] {
					new CommonLatLng(-85.0511287,-180),
					new CommonLatLng(-60,180)
			};
		} else if (alpha3Code.equalsIgnoreCase("ATF")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-50.2187169,39.4138676),
					new CommonLatLng(-11.3139928,77.8494974)
			};
		} else if (alpha3Code.equalsIgnoreCase("ATG")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(16.7573901,-62.5536517),
					new CommonLatLng(17.929,-61.447857)
			};
		} else if (alpha3Code.equalsIgnoreCase("AUS")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-55.3228175,72.2460938),
					new CommonLatLng(-9.0882278,168.2249543)
			};
		} else if (alpha3Code.equalsIgnoreCase("AUS-NSW")) {
			// The Australian state keys use the same parent-hyphen-suffix form and match
			// getCountryCodeAlpha3Code for AU_NSW and the other AU_ constants. The AUS box above
			// spans 72.2460938..168.2249543 in the second value, wider than any one state box
			// here, so a point inside a state box is not guaranteed to be the only match.
			bbox = new CommonLatLng[] {
					new CommonLatLng(-37.53, 141.0),
					new CommonLatLng(-28.14,159.34)
			};
		} else if (alpha3Code.equalsIgnoreCase("AUS-QLD")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-29.18,138.00),
					new CommonLatLng(-9.09,153.61)
			};
		} else if (alpha3Code.equalsIgnoreCase("AUS-SA")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-38.11,129.00),
					new CommonLatLng(-26.00,141.00)
			};
		} else if (alpha3Code.equalsIgnoreCase("AUS-TAS")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-55.17,143.75),
					new CommonLatLng(-39.20,159.08)
			};
		} else if (alpha3Code.equalsIgnoreCase("AUS-VIC")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-39.1985,140.9619),
					new CommonLatLng(-33.9808,150.0333)
			};
		} else if (alpha3Code.equalsIgnoreCase("AUS-WA")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-35.24,112.87),
					new CommonLatLng(-13.51,129.02)
			};
		} else if (alpha3Code.equalsIgnoreCase("AUS-ACT")) {
			// The smallest state entry: 149.399297 - 148.762799 = 0.636498 in the second value and
			// 35.920530 - 35.124413 = 0.796117 in the first. It sits inside the range of the
			// AUS-NSW box, so a point can satisfy both AUS-ACT and AUS-NSW.
			bbox = new CommonLatLng[] {
					new CommonLatLng(-35.920530,148.762799),
					new CommonLatLng(-35.124413,149.399297)
			};
		} else if (alpha3Code.equalsIgnoreCase("AUS-NT")) {
			// Some entries use whole numbers such as -26 and 129 while others carry seven
			// decimals. The values are used exactly as written, and nothing rounds or normalises
			// them when the array is built.
			bbox = new CommonLatLng[] {
					new CommonLatLng(-26, 129),
					new CommonLatLng(-10.85,138.03)
			};
		} else if (alpha3Code.equalsIgnoreCase("AUT")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(46.3722761,9.5307487),
					new CommonLatLng(49.0205305,17.160776)
			};
		} else if (alpha3Code.equalsIgnoreCase("AZE")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(38.3929551,44.7633701),
					new CommonLatLng(41.9502947,51.0090302)
			};
		} else if (alpha3Code.equalsIgnoreCase("BDI")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-4.4693155,29.0007401),
					new CommonLatLng(-2.3096796,30.8498462)
			};
		} else if (alpha3Code.equalsIgnoreCase("BEL")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(49.4969821,2.3889137),
					new CommonLatLng(51.5516667,6.408097)
			};
		} else if (alpha3Code.equalsIgnoreCase("BEN")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(6.1730586,5.4621058),
					new CommonLatLng(6.4930586,5.7821058)
			};
		} else if (alpha3Code.equalsIgnoreCase("BFA")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(9.4104718,-5.5132416),
					new CommonLatLng(15.084,2.4089717)
			};
		} else if (alpha3Code.equalsIgnoreCase("BGD")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(20.3756582,88.0075306),
					new CommonLatLng(26.6382534,92.6804979)
			};
		} else if (alpha3Code.equalsIgnoreCase("BGR")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(41.2353929,22.3571459),
					new CommonLatLng(44.2167064,28.8875409)
			};
		} else if (alpha3Code.equalsIgnoreCase("BHR")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(35.1878012,72.5273968),
					new CommonLatLng(35.2278012,72.5673968)
			};
		} else if (alpha3Code.equalsIgnoreCase("BHS")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(20.7059846,-80.7001941),
					new CommonLatLng(27.4734551,-72.4477521)
			};
		} else if (alpha3Code.equalsIgnoreCase("BIH")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(42.5553114,15.7287433),
					new CommonLatLng(45.2764135,19.6237311)
			};
		} else if (alpha3Code.equalsIgnoreCase("BLM")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(17.670931,-63.06639),
					new CommonLatLng(18.1375569,-62.5844019)
			};
		} else if (alpha3Code.equalsIgnoreCase("BLR")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(51.2575982,23.1783344),
					new CommonLatLng(56.17218,32.7627809)
			};
		} else if (alpha3Code.equalsIgnoreCase("BLZ")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(15.8857286,-89.2262083),
					new CommonLatLng(18.496001,-87.3098494)
			};
		} else if (alpha3Code.equalsIgnoreCase("BMU")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(32.0469651,-65.1232222),
					new CommonLatLng(32.5913693,-64.4109842)
			};
		} else if (alpha3Code.equalsIgnoreCase("BOL")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-22.8982742,-69.6450073),
					new CommonLatLng(-9.6689438,-57.453)
			};
		} else if (alpha3Code.equalsIgnoreCase("BRA")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-33.8689056,-73.9830625),
					new CommonLatLng(5.2842873,-28.6341164)
			};
		} else if (alpha3Code.equalsIgnoreCase("BRB")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(12.845,-59.8562115),
					new CommonLatLng(13.535,-59.2147175)
			};
		} else if (alpha3Code.equalsIgnoreCase("BRN")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(4.0025080,114.0758734),
					new CommonLatLng(5.1011857,115.3635623)
			};
		} else if (alpha3Code.equalsIgnoreCase("BTN")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(26.702016,88.7464724),
					new CommonLatLng(28.246987,92.1252321)
			};
		} else if (alpha3Code.equalsIgnoreCase("BVT")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-54.6540000,2.9345531 ),
					new CommonLatLng(-54.1870000,3.7791099)
			};
		} else if (alpha3Code.equalsIgnoreCase("BWA")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-26.9059669,19.9986474),
					new CommonLatLng(-17.7781370,29.3753040)
			};
		} else if (alpha3Code.equalsIgnoreCase("CAF")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(25.2172770,55.1742999),
					new CommonLatLng(25.2194356,55.1762608)
			};
		} else if (alpha3Code.equalsIgnoreCase("CAN")) {
			// Worked size: 83.3362128 - 41.6765556 = 41.6596572 in the first value and -52.3231981
			// - (-141.0027500) = 88.6795519 in the second. A point at exactly either corner counts
			// as inside only if the caller's comparison is inclusive; the array itself carries no
			// rule on that.
			bbox = new CommonLatLng[] {
					new CommonLatLng(41.6765556,-141.0027500),
					new CommonLatLng(83.3362128,-52.3231981)
			};
		} else if (alpha3Code.equalsIgnoreCase("CCK")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-12.4055983,96.6125240),
					new CommonLatLng(-11.6213132,97.1357343)
			};
		} else if (alpha3Code.equalsIgnoreCase("CHE")) {
			// Example containment check with min and max corners: for the point (46.5, 7.4),
			// 45.817995 <= 46.5 <= 47.8084648 and 5.9559113 <= 7.4 <= 10.4922941 both hold, so the
			// point lies in this box. Moving the second value to 11.0 fails the upper bound
			// 10.4922941.
			bbox = new CommonLatLng[] {
					new CommonLatLng(45.817995,5.9559113),
					new CommonLatLng(47.8084648,10.4922941)
			};
		} else if (alpha3Code.equalsIgnoreCase("CHL")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-56.725,-109.6795789),
					new CommonLatLng(-17.4983998,-66.0753474)
			};
		} else if (alpha3Code.equalsIgnoreCase("CHN")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(8.8383436,73.4997347),
					new CommonLatLng(53.5608154,134.7754563)
			};
		} else if (alpha3Code.equalsIgnoreCase("CIV")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(4.1621205,-8.6017250),
					new CommonLatLng(10.740197,-2.493031)
			};
		} else if (alpha3Code.equalsIgnoreCase("CMR")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(1.6546659,8.3822176),
					new CommonLatLng(13.083333,16.1921476)
			};
		} else if (alpha3Code.equalsIgnoreCase("COD")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-4.2726671,15.2829578),
					new CommonLatLng(-4.2723703,15.2831360)
			};
		} else if (alpha3Code.equalsIgnoreCase("COG")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-5.149089,11.0048205),
					new CommonLatLng(3.713056,18.643611)
			};
		} else if (alpha3Code.equalsIgnoreCase("COK")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-22.1580700,-166.0856468),
					new CommonLatLng(-8.7168792,-157.1089329)
			};
		} else if (alpha3Code.equalsIgnoreCase("COL")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-4.2316872,-82.1243666),
					new CommonLatLng(16.0571269,-66.8511907)
			};
		} else if (alpha3Code.equalsIgnoreCase("COM")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-12.621,43.0253050),
					new CommonLatLng(-11.165,44.7451922)
			};
		} else if (alpha3Code.equalsIgnoreCase("CPV")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(14.8031546,-25.3609478),
					new CommonLatLng(17.2053108,-22.6673416)
			};
		} else if (alpha3Code.equalsIgnoreCase("CRI")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(5.3329698,-87.2722647),
					new CommonLatLng(11.2195684,-82.5060208)
			};
		} else if (alpha3Code.equalsIgnoreCase("CUB")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(19.6275294,-85.1679702),
					new CommonLatLng(23.4816972,-73.9190004)
			};
		} else if (alpha3Code.equalsIgnoreCase("CXR")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-10.5698515,105.5336422),
					new CommonLatLng(-10.4123553,105.7130159)
			};
		} else if (alpha3Code.equalsIgnoreCase("CYM")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(19.0620619,-81.6313748),
					new CommonLatLng(19.9573759,-79.5110954)
			};
		} else if (alpha3Code.equalsIgnoreCase("CYP")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(27.4823018,25.6451285),
					new CommonLatLng(42.4823018,40.6451285)
			};
		} else if (alpha3Code.equalsIgnoreCase("CZE")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(48.5518083,12.0905901),
					new CommonLatLng(51.0557036,18.8592160)
			};
		} else if (alpha3Code.equalsIgnoreCase("DEU")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(47.2701114,5.8663153),
					new CommonLatLng(55.099161,15.0419319)
			};
		} else if (alpha3Code.equalsIgnoreCase("DJI")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(10.9149547,41.7713139),
					new CommonLatLng(12.7923081,43.6579046)
			};
		} else if (alpha3Code.equalsIgnoreCase("DMA")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(15.0074207,-61.6869184),
					new CommonLatLng(15.7872222,-61.0329895)
			};
		} else if (alpha3Code.equalsIgnoreCase("DNK")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(54.4516667,7.7153255),
					new CommonLatLng(57.9524297,15.5530641)
			};
		} else if (alpha3Code.equalsIgnoreCase("DOM")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(17.2701708,-72.0574706),
					new CommonLatLng(21.3034330,-68.1101463)
			};
		} else if (alpha3Code.equalsIgnoreCase("DZA")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(18.968147,-8.6689080),
					new CommonLatLng(37.2962055,11.9973370)
			};
		} else if (alpha3Code.equalsIgnoreCase("ECU")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-5.0159314,-92.2072392),
					new CommonLatLng(1.8835964,-75.1925040)
			};
		} else if (alpha3Code.equalsIgnoreCase("EGY")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(22,24.6499112),
					new CommonLatLng(31.8330854,37.1153517)
			};
		} else if (alpha3Code.equalsIgnoreCase("ERI")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(25.2197993,55.1720522),
					new CommonLatLng(25.2220008,55.1736716)
			};
		} else if (alpha3Code.equalsIgnoreCase("ESH")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(24.1597324,-13.7867848),
					new CommonLatLng(24.1997324,-13.7467848)
			};
		} else if (alpha3Code.equalsIgnoreCase("ESP")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(27.4335426,-18.3936845),
					new CommonLatLng(43.9933088,4.5918885)
			};
		} else if (alpha3Code.equalsIgnoreCase("EST")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(57.5092997,21.3826069),
					new CommonLatLng(59.9383754,28.2100175)
			};
		} else if (alpha3Code.equalsIgnoreCase("ETH")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(3.3974480,32.9975838),
					new CommonLatLng(14.8940537,47.9823797)
			};
		} else if (alpha3Code.equalsIgnoreCase("FIN")) {
			// The lower corner here, (59.4541578, 19.0832098), is the same as the ALA entry's
			// lower corner. The two boxes overlap, so a point can fall inside more than one key's
			// box, and this method gives no rule for picking between them because it only looks up
			// by key.
			bbox = new CommonLatLng[] {
					new CommonLatLng(59.4541578,19.0832098),
					new CommonLatLng(70.0922939,31.5867071)
			};
		} else if (alpha3Code.equalsIgnoreCase("FJI")) {
			// Like ATA, this box covers the whole second-value range, from -180 to 180. Only its
			// first value, -21.9434274..-12.2613866, narrows it, so a containment test treats it
			// as a band across all second values rather than a bounded rectangle.
			bbox = new CommonLatLng[] {
					new CommonLatLng(-21.9434274,-180),
					new CommonLatLng(-12.2613866,180)
			};
		} else if (alpha3Code.equalsIgnoreCase("FLK")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-53.1186766,-61.7726772),
					new CommonLatLng(-50.7973007,-57.3662367)
			};
		} else if (alpha3Code.equalsIgnoreCase("FRA")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(41.2632185,-5.4534286),
					new CommonLatLng(51.268318,9.8678344)
			};
		} else if (alpha3Code.equalsIgnoreCase("FRO")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(61.3915553,-7.6882939),
					new CommonLatLng(62.3942991,-6.2565525)
			};
		} else if (alpha3Code.equalsIgnoreCase("FSM")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(0.8270000,137.2234512),
					new CommonLatLng(10.2910000,163.2364054)
			};
		} else if (alpha3Code.equalsIgnoreCase("GAB")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-4.1012261,8.5002246),
					new CommonLatLng(2.3182171,14.5394440)
			};
		} else if (alpha3Code.equalsIgnoreCase("GBR")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(49.674,-14.015517),
					new CommonLatLng(61.061,2.0919117)
			};
		} else if (alpha3Code.equalsIgnoreCase("GEO")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(30.3557570,-85.6051201 ),
					new CommonLatLng(35.0013544,-80.7514321)
			};
		} else if (alpha3Code.equalsIgnoreCase("GGY")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(49.4155331,-2.6751703),
					new CommonLatLng(49.5090776,-2.5018140)
			};
		} else if (alpha3Code.equalsIgnoreCase("GHA")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(4.5392525,-3.2607860),
					new CommonLatLng(11.1748562,1.2732942)
			};
		} else if (alpha3Code.equalsIgnoreCase("GIB")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(36.1008070,-5.3941295),
					new CommonLatLng(36.1808070,-5.3141295)
			};
		} else if (alpha3Code.equalsIgnoreCase("GIN")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(38.1240893,-77.4591124),
					new CommonLatLng(38.1640893,-77.4191124)
			};
		} else if (alpha3Code.equalsIgnoreCase("GLP")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(15.8320085,-61.8097640),
					new CommonLatLng(16.5144664,-61.0003663)
			};
		} else if (alpha3Code.equalsIgnoreCase("GMB")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(13.0610000,-17.0288254),
					new CommonLatLng(13.8253137,-13.7977780)
			};
		} else if (alpha3Code.equalsIgnoreCase("GNB")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(10.6514215,-16.8945230),
					new CommonLatLng(12.6862384,-13.6348777)
			};
		} else if (alpha3Code.equalsIgnoreCase("GNQ")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-1.6732196,5.4172943),
					new CommonLatLng(3.9890000,11.3598628)
			};
		} else if (alpha3Code.equalsIgnoreCase("GRC")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(34.7006096,19.2477876),
					new CommonLatLng(41.7488862,29.7296986)
			};
		} else if (alpha3Code.equalsIgnoreCase("GRD")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(11.7860000,-62.0065868),
					new CommonLatLng(12.5966532,-61.1732143)
			};
		} else if (alpha3Code.equalsIgnoreCase("GRL")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(43.0015105,-70.9075620),
					new CommonLatLng(43.0770931,-70.8058010)
			};
		} else if (alpha3Code.equalsIgnoreCase("GTM")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(13.6345804,-92.3105242),
					new CommonLatLng(17.8165947,-88.1755849)
			};
		} else if (alpha3Code.equalsIgnoreCase("GUF")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(2.1122220,-54.6027800),
					new CommonLatLng(5.7507111,-51.6346139)
			};
		} else if (alpha3Code.equalsIgnoreCase("GUM")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(13.1823350,144.5634260),
					new CommonLatLng(13.7061790,145.0091670)
			};
		} else if (alpha3Code.equalsIgnoreCase("GUY")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(1.1710017,-61.4149050),
					new CommonLatLng(8.6038842,-56.4689543)
			};
		} else if (alpha3Code.equalsIgnoreCase("HKG")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(22.1193278,114.0028131),
					new CommonLatLng(22.4393278,114.3228131)
			};
		} else if (alpha3Code.equalsIgnoreCase("HMD")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-53.3947410,72.2460938),
					new CommonLatLng(-52.7030677,74.1988754)
			};
		} else if (alpha3Code.equalsIgnoreCase("HND")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(12.9808485,-89.3568207),
					new CommonLatLng(17.6195260,-82.1729621)
			};
		} else if (alpha3Code.equalsIgnoreCase("HRV")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(42.1765993,13.2104814),
					new CommonLatLng(46.5550290,19.4470842)
			};
		} else if (alpha3Code.equalsIgnoreCase("HTI")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(21.7470269,-78.1147805),
					new CommonLatLng(21.7870269,-78.0747805)
			};
		} else if (alpha3Code.equalsIgnoreCase("HUN")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(45.737128,16.1138867),
					new CommonLatLng(48.5852570,22.8977094)
			};
		} else if (alpha3Code.equalsIgnoreCase("IDN")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-11.2085669,94.7717124),
					new CommonLatLng(6.2744496,141.0194444)
			};
		} else if (alpha3Code.equalsIgnoreCase("IMN")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(54.0539576,-4.7946845),
					new CommonLatLng(54.4178705,-4.3076853)
			};
		} else if (alpha3Code.equalsIgnoreCase("IND")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(6.5546079,68.1113787),
					new CommonLatLng(35.6745457,97.3955610)
			};
		} else if (alpha3Code.equalsIgnoreCase("IOT")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-7.6454079,71.0365040),
					new CommonLatLng(-5.0370660,72.7020157)
			};
		} else if (alpha3Code.equalsIgnoreCase("IRL")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(51.222,-11.0133788),
					new CommonLatLng(55.636,-5.6582363)
			};
		} else if (alpha3Code.equalsIgnoreCase("IRN")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(24.8465103,44.0318908),
					new CommonLatLng(39.7816502,63.3332704)
			};
		} else if (alpha3Code.equalsIgnoreCase("IRQ")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(29.0585661,38.7936719),
					new CommonLatLng(37.380932,48.8412702)
			};
		} else if (alpha3Code.equalsIgnoreCase("ISL")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(51.3863696,0.5475318),
					new CommonLatLng(51.3868275,0.5479162)
			};
		} else if (alpha3Code.equalsIgnoreCase("ISR")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(29.4533796,34.2674994),
					new CommonLatLng(33.3356317,35.8950234)
			};
		} else if (alpha3Code.equalsIgnoreCase("ITA")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(35.2889616,6.6272658),
					new CommonLatLng(47.0921462,18.7844746)
			};
		} else if (alpha3Code.equalsIgnoreCase("JAM")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(16.5899443,-78.5782366),
					new CommonLatLng(18.7256394,-75.7541143)
			};
		} else if (alpha3Code.equalsIgnoreCase("JEY")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(49.1625179,-2.2545120),
					new CommonLatLng(49.2621288,-2.0104193)
			};
		} else if (alpha3Code.equalsIgnoreCase("JOR")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(10.5378127,122.4078085),
					new CommonLatLng(10.6910595,122.6356296)
			};
		} else if (alpha3Code.equalsIgnoreCase("JPN")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(20.2145811,122.7141754),
					new CommonLatLng(45.7112046,154.2055410)
			};
		} else if (alpha3Code.equalsIgnoreCase("KAZ")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(40.5686476,46.4932179),
					new CommonLatLng(55.4421701,87.3156316)
			};
		} else if (alpha3Code.equalsIgnoreCase("KEN")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-4.8995204,33.9098987),
					new CommonLatLng(4.6200000,41.8995780)
			};
		} else if (alpha3Code.equalsIgnoreCase("KGZ")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(39.1728437,69.2649523),
					new CommonLatLng(43.2667971,80.2295793)
			};
		} else if (alpha3Code.equalsIgnoreCase("KHM")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(9.4752639,102.3338282),
					new CommonLatLng(14.6904224,107.6276788)
			};
		} else if (alpha3Code.equalsIgnoreCase("KIR")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-7.0516717,-179.1645388),
					new CommonLatLng(7.9483283,-164.1645388)
			};
		} else if (alpha3Code.equalsIgnoreCase("KNA")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(16.8950000,-63.0511290),
					new CommonLatLng(17.6158146,-62.3303519)
			};
		} else if (alpha3Code.equalsIgnoreCase("KOR")) {
			// A tiny square: 37.5281600 - 37.5280600 = 0.0001 in the first value and 126.8958500 -
			// 126.8957500 = 0.0001 in the second. Only points practically at that spot pass a
			// containment test.
			bbox = new CommonLatLng[] {
					new CommonLatLng(37.5280600,126.8957500),
					new CommonLatLng(37.5281600,126.8958500)
			};
		} else if (alpha3Code.equalsIgnoreCase("KWT")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-12.0494672,-72.8801102),
					new CommonLatLng(-12.0094672,-72.8401102)
			};
		} else if (alpha3Code.equalsIgnoreCase("LAO")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(13.9096752,100.0843247),
					new CommonLatLng(22.5086717,107.6349989)
			};
		} else if (alpha3Code.equalsIgnoreCase("LBN")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(40.3199193,-76.4508668),
					new CommonLatLng(40.3558020,-76.3919650)
			};
		} else if (alpha3Code.equalsIgnoreCase("LBR")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(4.1555907,-11.6080764),
					new CommonLatLng(8.5519861,-7.3673230)
			};
		} else if (alpha3Code.equalsIgnoreCase("LBY")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(19.5008138,9.3910810),
					new CommonLatLng(33.3545898,25.3770629)
			};
		} else if (alpha3Code.equalsIgnoreCase("LCA")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(13.5080000,-61.2853867),
					new CommonLatLng(14.2725000,-60.6669363)
			};
		} else if (alpha3Code.equalsIgnoreCase("LIE")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(47.0484291,9.4716736),
					new CommonLatLng(47.2705810,9.6357143)
			};
		} else if (alpha3Code.equalsIgnoreCase("LKA")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(25.2287738,55.1813071),
					new CommonLatLng(25.2303051,55.1828523)
			};
		} else if (alpha3Code.equalsIgnoreCase("LSO")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-30.6772773,27.0114632),
					new CommonLatLng(-28.5706150,29.4557099)
			};
		} else if (alpha3Code.equalsIgnoreCase("LTU")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(53.8967893,20.6537830),
					new CommonLatLng(56.4504213,26.8355198)
			};
		} else if (alpha3Code.equalsIgnoreCase("LUX")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(49.4969821,4.9684415),
					new CommonLatLng(50.4303770,6.0344254)
			};
		} else if (alpha3Code.equalsIgnoreCase("LVA")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(55.6746505,20.6715407),
					new CommonLatLng(58.0855688,28.2414904)
			};
		} else if (alpha3Code.equalsIgnoreCase("MAC")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(25.2349583,55.1803834),
					new CommonLatLng(25.2368385,55.1821684)
			};
		} else if (alpha3Code.equalsIgnoreCase("MAF")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(17.8963535,-63.3605643),
					new CommonLatLng(18.1902778,-62.7644063)
			};
		} else if (alpha3Code.equalsIgnoreCase("MAR")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(21.3365321,-17.2551456),
					new CommonLatLng(36.0505269,-0.9984290)
			};
		} else if (alpha3Code.equalsIgnoreCase("MCO")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(43.7247599,7.4090279),
					new CommonLatLng(43.7519311,7.4398704)
			};
		} else if (alpha3Code.equalsIgnoreCase("MDA")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(46.6744934,29.7521496),
					new CommonLatLng(46.6745934,29.7522496)
			};
		} else if (alpha3Code.equalsIgnoreCase("MDG")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-25.6071002,43.2202072),
					new CommonLatLng(-11.9519693,50.4862553)
			};
		} else if (alpha3Code.equalsIgnoreCase("MDV")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(25.2252959,55.1823199),
					new CommonLatLng(25.2263769,55.1837469)
			};
		} else if (alpha3Code.equalsIgnoreCase("MEX")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(19.2726009,-99.2933416),
					new CommonLatLng(19.5926009,-98.9733416)
			};
		} else if (alpha3Code.equalsIgnoreCase("MHL")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-0.5481258,163.4985095),
					new CommonLatLng(14.4518742,178.4985095)
			};
		} else if (alpha3Code.equalsIgnoreCase("MKD")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(40.8536596,20.4529023),
					new CommonLatLng(42.3735359,23.0340510)
			};
		} else if (alpha3Code.equalsIgnoreCase("MLI")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(10.1478110,-12.2402835),
					new CommonLatLng(25.0010840,4.2673828)
			};
		} else if (alpha3Code.equalsIgnoreCase("MLT")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(35.6029696,13.9324226),
					new CommonLatLng(36.2852706,14.8267966)
			};
		} else if (alpha3Code.equalsIgnoreCase("MMR")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(9.4399432,92.1719423),
					new CommonLatLng(28.5478350,101.1700796)
			};
		} else if (alpha3Code.equalsIgnoreCase("MNE")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-29.8446455,-51.6620000),
					new CommonLatLng(-29.5743342,-51.3498193)
			};
		} else if (alpha3Code.equalsIgnoreCase("MNG")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(41.5800276,87.7376200),
					new CommonLatLng(52.1496000,119.9319490)
			};
		} else if (alpha3Code.equalsIgnoreCase("MNP")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(14.0365650,144.8133380),
					new CommonLatLng(20.6165560,146.1544180)
			};
		} else if (alpha3Code.equalsIgnoreCase("MOZ")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(19.0388890,-96.2741670),
					new CommonLatLng(19.0788890,-96.2341670)
			};
		} else if (alpha3Code.equalsIgnoreCase("MRT")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(25.2143602,55.1665334),
					new CommonLatLng(25.2163939,55.1690669)
			};
		} else if (alpha3Code.equalsIgnoreCase("MSR")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(16.4750000,-62.4506670),
					new CommonLatLng(17.0152978,-61.9353818)
			};
		} else if (alpha3Code.equalsIgnoreCase("MTQ")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(14.3948596,-61.2290815),
					new CommonLatLng(14.8787029,-60.8095833)
			};
		} else if (alpha3Code.equalsIgnoreCase("MUS")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-20.7250000,56.3825151),
					new CommonLatLng(-10.1380000,63.7151319)
			};
		} else if (alpha3Code.equalsIgnoreCase("MWI")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-17.1296031,32.6703616),
					new CommonLatLng(-9.3683261,35.9185731)
			};
		} else if (alpha3Code.equalsIgnoreCase("MYS")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-5.1076241,105.3471939),
					new CommonLatLng(9.8923759,120.3471939)
			};
		} else if (alpha3Code.equalsIgnoreCase("MYT")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-13.0210119,45.0183298),
					new CommonLatLng(-12.6365902,45.2999917)
			};
		} else if (alpha3Code.equalsIgnoreCase("NAM")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-28.9694500,11.5280384),
					new CommonLatLng(-16.9634855,25.2617671)
			};
		} else if (alpha3Code.equalsIgnoreCase("NCL")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(33.0351363,-92.6876556),
					new CommonLatLng(33.0751363,-92.6476556)
			};
		} else if (alpha3Code.equalsIgnoreCase("NER")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(11.6937560,0.1689653),
					new CommonLatLng(23.5171780,15.9966670)
			};
		} else if (alpha3Code.equalsIgnoreCase("NFK")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-29.3330000,167.6873878),
					new CommonLatLng(-28.7960000,168.2249543)
			};
		} else if (alpha3Code.equalsIgnoreCase("NGA")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(4.0690959,2.6769320),
					new CommonLatLng(13.8856450,14.6780140)
			};
		} else if (alpha3Code.equalsIgnoreCase("NIC")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(10.7076565,-87.9015320),
					new CommonLatLng(15.0331183,-82.6227023)
			};
		} else if (alpha3Code.equalsIgnoreCase("NIU")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-19.0840514,-169.9383436),
					new CommonLatLng(-19.0739661,-169.9129672)
			};
		} else if (alpha3Code.equalsIgnoreCase("NLD")) {
			// This box spans 53.7253321 - 11.825 = 41.9003321 in the first value and 7.2274985 -
			// (-68.6255319) = 75.8530304 in the second. It is far larger than the neighbouring BEL
			// or LUX boxes, so it also contains points that fall inside them.
			bbox = new CommonLatLng[] {
					new CommonLatLng(11.8250000,-68.6255319),
					new CommonLatLng(53.7253321,7.2274985 )
			};
		} else if (alpha3Code.equalsIgnoreCase("NOR")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(57.7590052,4.0875274 ),
					new CommonLatLng(71.3848787,31.7614911)
			};
		} else if (alpha3Code.equalsIgnoreCase("NPL")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(26.3477581,80.0586226),
					new CommonLatLng(30.4469450,88.2015257)
			};
		} else if (alpha3Code.equalsIgnoreCase("NRU")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-0.5541334,166.9091794),
					new CommonLatLng(-0.5025906,166.9589235)
			};
		} else if (alpha3Code.equalsIgnoreCase("NZL")) {
			// The second value runs from -179.059153 to 179.3643594. Because each box is a single
			// min and max pair, the entry covers almost the entire second-value range rather than
			// two strips on either side of ±180.
			bbox = new CommonLatLng[] {
					new CommonLatLng(-52.8213687,-179.0591530),
					new CommonLatLng(-29.0303303,179.3643594)
			};
		} else if (alpha3Code.equalsIgnoreCase("OMN")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(25.2268538,55.1759911),
					new CommonLatLng(25.2291352,55.1773672)
			};
		} else if (alpha3Code.equalsIgnoreCase("PAK")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(23.5393916,60.8728550),
					new CommonLatLng(37.0841070,77.1203914)
			};
		} else if (alpha3Code.equalsIgnoreCase("PAN")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(35.2469060,-119.0767707),
					new CommonLatLng(35.2869060,-119.0367707)
			};
		} else if (alpha3Code.equalsIgnoreCase("PCN")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-25.1306736,-130.8049862),
					new CommonLatLng(-23.8655769,-124.7175340)
			};
		} else if (alpha3Code.equalsIgnoreCase("PER")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(41.309511,-89.164781),
					new CommonLatLng(41.3819700,-89.1056520)
			};
		} else if (alpha3Code.equalsIgnoreCase("PHL")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(4.2158064,114.0952145),
					new CommonLatLng(21.3217806,126.8072562)
			};
		} else if (alpha3Code.equalsIgnoreCase("PLW")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(42.5481153,2.9351868),
					new CommonLatLng(42.5844284,2.9840518)
			};
		} else if (alpha3Code.equalsIgnoreCase("PNG")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-13.1816069,136.7489081),
					new CommonLatLng(1.8183931,151.7489081)
			};
		} else if (alpha3Code.equalsIgnoreCase("POL")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(49.0020468,14.1229707),
					new CommonLatLng(55.0336963,24.1457830)
			};
		} else if (alpha3Code.equalsIgnoreCase("PRI")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(17.9268695,-67.2714920),
					new CommonLatLng(18.5159789,-65.5897525)
			};
		} else if (alpha3Code.equalsIgnoreCase("PRK")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(37.5867855,124.0913902),
					new CommonLatLng(43.0089642,130.9246470)
			};
		} else if (alpha3Code.equalsIgnoreCase("PRT")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(29.8288021,-31.5575303),
					new CommonLatLng(42.1543112,-6.1891593)
			};
		} else if (alpha3Code.equalsIgnoreCase("PRY")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-27.6063935,-62.6442036),
					new CommonLatLng(-19.2876472,-54.2580000)
			};
		} else if (alpha3Code.equalsIgnoreCase("PSE")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(31.2201289,34.0689732),
					new CommonLatLng(32.5521479,35.5739235)
			};
		} else if (alpha3Code.equalsIgnoreCase("PYF")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-28.0990232,-154.9360599),
					new CommonLatLng(-7.6592173,-134.2447990)
			};
		} else if (alpha3Code.equalsIgnoreCase("QAT")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(25.2271767,55.1726803),
					new CommonLatLng(25.2289841,55.1741485)
			};
		} else if (alpha3Code.equalsIgnoreCase("REU")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-21.3897308,55.2164268),
					new CommonLatLng(-20.8717136,55.8366924)
			};
		} else if (alpha3Code.equalsIgnoreCase("ROU")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(43.6186820,20.2619773),
					new CommonLatLng(48.2653964,30.0454257)
			};
		} else if (alpha3Code.equalsIgnoreCase("RUS")) {
			// The upper corner's second value is exactly 180, the top of the range. On that side
			// the box reaches the boundary, while its lower side starts at 19.6389.
			bbox = new CommonLatLng[] {
					new CommonLatLng(41.1850968,19.6389000),
					new CommonLatLng(82.0586232,180)
			};
		} else if (alpha3Code.equalsIgnoreCase("RWA")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-2.8389804,28.8617546),
					new CommonLatLng(-1.0474083,30.8990738)
			};
		} else if (alpha3Code.equalsIgnoreCase("SAU")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(16.29,34.4571718),
					new CommonLatLng(32.1543377,55.6666851)
			};
		} else if (alpha3Code.equalsIgnoreCase("SDN")) {
			// Worked size: 10.92 - 10.88 = 0.04 and 6.52 - 6.48 = 0.04, a 0.04 by 0.04 square.
			// Like other entries, the values are taken as written and do not depend on any other
			// key.
			bbox = new CommonLatLng[] {
					new CommonLatLng(10.88,6.48),
					new CommonLatLng(10.92,6.52)
			};
		} else if (alpha3Code.equalsIgnoreCase("SEN")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(12.2372838,-17.7862419),
					new CommonLatLng(16.6919712,-11.3458996)
			};
		} else if (alpha3Code.equalsIgnoreCase("SGP")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(1.1304753,103.6920359),
					new CommonLatLng(1.4504753,104.0120359)
			};
		} else if (alpha3Code.equalsIgnoreCase("SGS")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-59.6840000,-42.3547390),
					new CommonLatLng(-53.3500755,-25.8468303)
			};
		} else if (alpha3Code.equalsIgnoreCase("SHN")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-16.2300000,-5.9973424),
					new CommonLatLng(-15.7040000,-5.4234153)
			};
		} else if (alpha3Code.equalsIgnoreCase("SJM")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(70.6260825,-9.6848146),
					new CommonLatLng(81.0280760,34.6891253)
			};
		} else if (alpha3Code.equalsIgnoreCase("SLB")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-13.2424298,155.3190556),
					new CommonLatLng(-4.8108500,170.3964667)
			};
		} else if (alpha3Code.equalsIgnoreCase("SLE")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(6.7550000,-13.5003389),
					new CommonLatLng(9.9999730,-10.2716830)
			};
		} else if (alpha3Code.equalsIgnoreCase("SLV")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(12.9760460,-90.1790975),
					new CommonLatLng(14.4510488,-87.6351394)
			};
		} else if (alpha3Code.equalsIgnoreCase("SMR")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(43.8937002,12.4033246),
					new CommonLatLng(43.9920930,12.5160665)
			};
		} else if (alpha3Code.equalsIgnoreCase("SOM")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-13.2005560,15.2466670),
					new CommonLatLng(-13.1605560,15.2866670)
			};
		} else if (alpha3Code.equalsIgnoreCase("SPM")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(46.5507173,-56.6972961),
					new CommonLatLng(47.3650000,-55.9033333)
			};
		} else if (alpha3Code.equalsIgnoreCase("SRB")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(42.2322435,18.8142875),
					new CommonLatLng(46.1900524,23.0063090)
			};
		} else if (alpha3Code.equalsIgnoreCase("STP")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-0.2135137,6.2606420),
					new CommonLatLng(1.9257601,7.6704783)
			};
		} else if (alpha3Code.equalsIgnoreCase("SUR")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(1.8312802,-58.0708330),
					new CommonLatLng(6.2250000,-53.8433358)
			};
		} else if (alpha3Code.equalsIgnoreCase("SVK")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(47.7314286,16.8331891),
					new CommonLatLng(49.6138162,22.5657100)
			};
		} else if (alpha3Code.equalsIgnoreCase("SVN")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(45.4214242,13.3754696),
					new CommonLatLng(46.8766816,16.5967702)
			};
		} else if (alpha3Code.equalsIgnoreCase("SWE")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(55.1331192,10.5930952),
					new CommonLatLng(69.0599699,24.1776819)
			};
		} else if (alpha3Code.equalsIgnoreCase("SWZ")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(25.2156672,55.1807318),
					new CommonLatLng(25.2172550,55.1828600)
			};
		} else if (alpha3Code.equalsIgnoreCase("SYC")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(25.2237725,55.1816849),
					new CommonLatLng(25.2250726,55.1840650)
			};
		} else if (alpha3Code.equalsIgnoreCase("SYR")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(27.1401861,31.5494106),
					new CommonLatLng(42.1401861,46.5494106)
			};
		} else if (alpha3Code.equalsIgnoreCase("TCA")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(20.9553418,-72.6799046),
					new CommonLatLng(22.1630989,-70.8643591)
			};
		} else if (alpha3Code.equalsIgnoreCase("TCD")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(7.44107,13.47348),
					new CommonLatLng(23.4975,24)
			};
		} else if (alpha3Code.equalsIgnoreCase("TGO")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(5.9265470,-0.1439746),
					new CommonLatLng(11.1395102,1.8087605)
			};
		} else if (alpha3Code.equalsIgnoreCase("THA")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(5.6128510,97.3438072),
					new CommonLatLng(20.4648337,105.6368120)
			};
		} else if (alpha3Code.equalsIgnoreCase("TJK")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(36.6711153,67.3332775),
					new CommonLatLng(41.0450935,75.1539563)
			};
		} else if (alpha3Code.equalsIgnoreCase("TKL")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-9.6442499,-172.7213673),
					new CommonLatLng(-8.3328631,-170.9797586)
			};
		} else if (alpha3Code.equalsIgnoreCase("TKM")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(35.1290930,52.3350760),
					new CommonLatLng(42.7975571,66.6895177)
			};
		} else if (alpha3Code.equalsIgnoreCase("TLS")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-6.3294157,106.9549541),
					new CommonLatLng(-6.3284839,106.9551755)
			};
		} else if (alpha3Code.equalsIgnoreCase("TON")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-24.1034499,-179.3866055),
					new CommonLatLng(-15.3655722,-173.5295458)
			};
		} else if (alpha3Code.equalsIgnoreCase("TTO")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(9.8732106,-62.0830560),
					new CommonLatLng(11.5628372,-60.2895848)
			};
		} else if (alpha3Code.equalsIgnoreCase("TUN")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(30.2302360,7.5219807),
					new CommonLatLng(37.7612052,11.8801133)
			};
		} else if (alpha3Code.equalsIgnoreCase("TUR")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(35.8076804,25.6212891),
					new CommonLatLng(42.2970000,44.8176638)
			};
		} else if (alpha3Code.equalsIgnoreCase("TUV")) {
			// The third entry whose second value spans the full -180..180, with the first value
			// limited to -10.9939389..-5.4369611. Any containment logic written for ATA or FJI
			// applies here unchanged.
			bbox = new CommonLatLng[] {
					new CommonLatLng(-10.9939389,-180),
					new CommonLatLng(-5.4369611,180)
			};
		} else if (alpha3Code.equalsIgnoreCase("TWN")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(50.8832129,6.0296969),
					new CommonLatLng(50.8833129,6.0297969)
			};
		} else if (alpha3Code.equalsIgnoreCase("TZA")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-6.8127308,39.2895223),
					new CommonLatLng(-6.8125380,39.2897105)
			};
		} else if (alpha3Code.equalsIgnoreCase("UGA")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-1.4823179,29.5734330),
					new CommonLatLng(4.2340766,35.0003080)
			};
		} else if (alpha3Code.equalsIgnoreCase("UKR")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(44.1845980,22.1370590),
					new CommonLatLng(52.3791473,40.2275801)
			};
		} else if (alpha3Code.equalsIgnoreCase("UMI")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(6.1779744,-162.6816297),
					new CommonLatLng(6.6514388,-162.1339885)
			};
		} else if (alpha3Code.equalsIgnoreCase("URY")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-35.7824481,-58.4948438),
					new CommonLatLng(-30.0853962,-53.0755833)

			};
		} else if (alpha3Code.equalsIgnoreCase("USA")) {
			// Worked size: 49.5904 - 24.9493 = 24.6411 in the first value and -66.9326 -
			// (-125.0011) = 58.0685 in the second. The key is "USA", which is what
			// getCountryCodeAlpha3Code returns for CountryCode.US.
			bbox = new CommonLatLng[] {
					new CommonLatLng(24.9493,-125.0011),
					new CommonLatLng(49.5904,-66.9326)
			};
		} else if (alpha3Code.equalsIgnoreCase("UZB")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(37.1821164,55.9977865),
					new CommonLatLng(45.5901180,73.1397362)
			};
		} else if (alpha3Code.equalsIgnoreCase("VAT")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(41.9002044,12.4457442),
					new CommonLatLng(41.9073912,12.4583653)
			};
		} else if (alpha3Code.equalsIgnoreCase("VCT")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(12.5166548,-61.6657471),
					new CommonLatLng(13.5830000,-60.9094146)
			};
		} else if (alpha3Code.equalsIgnoreCase("VEN")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(0.6475290,-73.3529632),
					new CommonLatLng(15.9158431,-59.5427079)
			};
		} else if (alpha3Code.equalsIgnoreCase("VGB")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(17.623468,-65.159094),
					new CommonLatLng(18.464984,-64.512674)
			};
		} else if (alpha3Code.equalsIgnoreCase("VIR")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(17.623468,-65.159094),
					new CommonLatLng(18.464984,-64.512674)
			};
		} else if (alpha3Code.equalsIgnoreCase("VNM")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(8.1790665,102.1444100),
					new CommonLatLng(23.3933950,114.3337595)
			};
		} else if (alpha3Code.equalsIgnoreCase("VUT")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-20.4627425,166.3355255),
					new CommonLatLng(-12.8713777,170.4499820)
			};
		} else if (alpha3Code.equalsIgnoreCase("WLF")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-14.5630748,-178.3873749),
					new CommonLatLng(-12.9827961,-175.9190391)
			};
		} else if (alpha3Code.equalsIgnoreCase("WSM")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(40.7987372,-124.2064518),
					new CommonLatLng(40.8387372,-124.1664518)
			};
		} else if (alpha3Code.equalsIgnoreCase("YEM")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(11.9084802,41.60825),
					new CommonLatLng(19,54.7389375)
			};
		} else if (alpha3Code.equalsIgnoreCase("ZAF")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-47.1788335,16.3335213),
					new CommonLatLng(-22.1250301,38.2898954)
			};
		} else if (alpha3Code.equalsIgnoreCase("ZMB")) {
			bbox = new CommonLatLng[] {
					new CommonLatLng(-18.0765945,21.9993509),
					new CommonLatLng(-8.2712822,33.7011110)
			};
		} else if (alpha3Code.equalsIgnoreCase("ZWE")) {
			// Last key tested. A lookup for ZWE, and any lookup that matches nothing, runs a
			// case-insensitive comparison against every earlier key before reaching the return.
			bbox = new CommonLatLng[] {
					new CommonLatLng(-22.4241096,25.2373000),
					new CommonLatLng(-15.6097033,33.0683413)
			};
		}

		// Each hit returns an array created during this call, holding exactly two points. A caller
		// may therefore reorder or overwrite the array's slots without affecting later lookups for
		// the same key.
		return bbox;
	}

	/**
	 * The three-letter strings are already written in capitals, so upper-casing normally leaves
	 * them unchanged; "AUS-NSW" stays "AUS-NSW". The conversion still follows the default locale.
	 * An unmatched code yields null from getCountryCodeAlpha3Code and is returned without change.
	 */
	public static String getCountryCodeAlpha3CodeUpper(int country_code) {
		String country_code_name = getCountryCodeAlpha3Code(country_code);
		// Same emptiness guard as the name helpers, so one integer code gives either a converted
		// string or the lookup's own result. The result is never anything else.
		if(!CommonStringUtils.isEmpty(country_code_name)) {
			country_code_name = country_code_name.toUpperCase();
		}

		return country_code_name;
	}

	/**
	 * Lower-cases the three-letter key; "AUS-NSW" becomes "aus-nsw" and "ARE-DU" becomes "are-du".
	 * getCountryCodeBoundingBox compares with equalsIgnoreCase, so passing this lower-case result
	 * still finds the same box as the upper-case form.
	 */
	public static String getCountryCodeAlpha3CodeLower(int country_code) {
		String country_code_name = getCountryCodeAlpha3Code(country_code);
		if(!CommonStringUtils.isEmpty(country_code_name)) {
			country_code_name = country_code_name.toLowerCase();
		}

		return country_code_name;
	}

	/**
	 * Collects the upper-case two-letter code of every input code that has one and returns them as
	 * an array. Unknown codes are skipped, not stored as null, so the array can be shorter than
	 * the input: US, AD_07 and an unlisted value give two strings, "US" and "AD-07". An empty set
	 * gives a zero-length array. A null set, or a null element that has to be unboxed to int,
	 * throws NullPointerException.
	 */
	public static String [] getCountryCodesAlpha2CodeUpper(HashSet<Integer> country_codes) {
		// A HashSet collects the strings, so the output holds no repeated text. Its order is the
		// set's iteration order, which Java leaves unspecified; it need not follow the input or be
		// sorted, so callers that need a stable order must sort the array themselves.
		HashSet<String> alpha2Codes = new HashSet<String>();

		// The parameter is a HashSet<Integer>, so no integer value arrives twice. Each element is
		// unboxed to int when passed to getCountryCodeAlpha2Code, and a null element fails at that
		// point.
		for(Integer country_code : country_codes) {
			// Subdivision constants produce hyphenated strings, for example "AD-07" or "AU-NSW".
			// Array elements are therefore not all two characters long, and callers that assume a
			// fixed width must allow for the suffix.
			String country_code_name = getCountryCodeAlpha2Code(country_code);
			// Only strings that CommonStringUtils.isEmpty does not count as empty are upper-cased
			// and kept. An unknown code therefore leaves nothing in the result, not even a
			// placeholder.
			if(!CommonStringUtils.isEmpty(country_code_name)) {
				country_code_name = country_code_name.toUpperCase();

				// add ignores a string already in the set. Each branch of the two-letter chain
				// returns a different string, so distinct input codes already give distinct
				// strings, and the output length equals the number of input codes the chain
				// recognises.
				alpha2Codes.add(country_code_name);
			}
		}

		// The array is sized from the set only after all additions, so its length matches the
		// number of collected strings exactly and no slot is left null.
		String [] country_codes_alpha2_upper = new String [alpha2Codes.size()];
		// index counts filled slots. Each set element is written once, so the loop ends with index
		// equal to alpha2Codes.size() and never goes past the last slot.
		int index = 0;
		for(String alpha2Code : alpha2Codes) {
			country_codes_alpha2_upper[index] = alpha2Code;
			index++;
		}

		// The returned array is allocated here and not tied to the set, which goes out of scope
		// when the method returns.
		return country_codes_alpha2_upper;
	}

	/**
	 * Two-letter results are already written in capitals, so "AU-NSW" comes back unchanged.
	 * Upper-casing only applies the default locale's rules to letters that are already capitals.
	 * Null from an unknown code passes through the guard.
	 */
	public static String getCountryCodeAlpha2CodeUpper(int country_code) {
		String country_code_name = getCountryCodeAlpha2Code(country_code);
		if(!CommonStringUtils.isEmpty(country_code_name)) {
			country_code_name = country_code_name.toUpperCase();
		}

		return country_code_name;
	}

	public static String getCountryCodeAlpha2CodeLower(int country_code) {
		String country_code_name = getCountryCodeAlpha2Code(country_code);
		if(!CommonStringUtils.isEmpty(country_code_name)) {
			country_code_name = country_code_name.toLowerCase();
		}

		return country_code_name;
	}

	/**
	 * Maps an integer code to its two-letter string by testing CountryCode constants one after
	 * another and returning on the first equal one; null comes back when none matches. Subdivision
	 * constants give the parent's two letters plus a hyphen and suffix, so AD_07 gives "AD-07" and
	 * AU_NSW gives "AU-NSW". If two constants held the same integer, only the earlier branch could
	 * ever be reached.
	 */
	public static String getCountryCodeAlpha2Code(int country_code) {

		// This chain tests constants in the same order as getCountryCodeAlpha3Code,
		// getCountryCodeName and getCountryCodeNumeric. A new constant needs a branch in each of
		// the four chains, and a key in getCountryCodeBoundingBox if a box is wanted. Leaving it
		// out of any one makes that method return null or -1 while the others succeed.
		if(country_code == CountryCode.AD) {
			return "AD";
		} else if(country_code == CountryCode.AD_07) {
			// Parish branches come right after the parent and test the suffixes in the order 07,
			// 02, 03, 08, 04, 05, 06, not in numeric order. As long as the constants hold distinct
			// integers, this order does not change any result.
			return "AD-07";
		} else if(country_code == CountryCode.AD_02) {
			return "AD-02";
		} else if(country_code == CountryCode.AD_03) {
			return "AD-03";
		} else if(country_code == CountryCode.AD_08) {
			return "AD-08";
		} else if(country_code == CountryCode.AD_04) {
			return "AD-04";
		} else if(country_code == CountryCode.AD_05) {
			return "AD-05";
		} else if(country_code == CountryCode.AD_06) {
			return "AD-06";
		} else if(country_code == CountryCode.AE) {
			// The emirate constants AE_AZ through AE_UQ give keys such as "AE-AZ" here. The
			// matching three-letter keys, "ARE-AZ" and so on, each have an entry in
			// getCountryCodeBoundingBox.
			return "AE";
		} else if(country_code == CountryCode.AE_AZ) {
			return "AE-AZ";
		} else if(country_code == CountryCode.AE_AJ) {
			return "AE-AJ";
		} else if(country_code == CountryCode.AE_FU) {
			return "AE-FU";
		} else if(country_code == CountryCode.AE_SH) {
			return "AE-SH";
		} else if(country_code == CountryCode.AE_DU) {
			return "AE-DU";
		} else if(country_code == CountryCode.AE_RK) {
			return "AE-RK";
		} else if(country_code == CountryCode.AE_UQ) {
			return "AE-UQ";
		} else if(country_code == CountryCode.AF) {
			return "AF";
		} else if(country_code == CountryCode.AG) {
			return "AG";
		} else if(country_code == CountryCode.AI) {
			return "AI";
		} else if(country_code == CountryCode.AL) {
			return "AL";
		} else if(country_code == CountryCode.AM) {
			return "AM";
		} else if(country_code == CountryCode.AN) {
			// AN is listed here and gives "AN". The other chains give "ANT", "Netherlands
			// Antilles" and 530 for it, and getCountryCodeBoundingBox has an "ANT" entry, so all
			// five lookups succeed for this constant.
			return "AN";
		} else if(country_code == CountryCode.AO) {
			return "AO";
		} else if(country_code == CountryCode.AQ) {
			return "AQ";
		} else if(country_code == CountryCode.AR) {
			return "AR";
		} else if(country_code == CountryCode.AS) {
			return "AS";
		} else if(country_code == CountryCode.AT) {
			return "AT";
		} else if(country_code == CountryCode.AU) {
			return "AU";
		} else if(country_code == CountryCode.AU_NSW) {
			// The Australian state constants follow AU and give "AU-NSW", "AU-QLD", "AU-SA",
			// "AU-TAS", "AU-VIC", "AU-WA", "AU-ACT" and "AU-NT" in that order. The three-letter
			// chain uses the same suffixes after "AUS".
			return "AU-NSW";
		} else if(country_code == CountryCode.AU_QLD) {
			return "AU-QLD";
		} else if(country_code == CountryCode.AU_SA) {
			return "AU-SA";
		} else if(country_code == CountryCode.AU_TAS) {
			return "AU-TAS";
		} else if(country_code == CountryCode.AU_VIC) {
			return "AU-VIC";
		} else if(country_code == CountryCode.AU_WA) {
			return "AU-WA";
		} else if(country_code == CountryCode.AU_ACT) {
			return "AU-ACT";
		} else if(country_code == CountryCode.AU_NT) {
			return "AU-NT";
		} else if(country_code == CountryCode.AW) {
			return "AW";
		} else if(country_code == CountryCode.AX) {
			return "AX";
		} else if(country_code == CountryCode.AZ) {
			return "AZ";
		} else if(country_code == CountryCode.BA) {
			return "BA";
		} else if(country_code == CountryCode.BB) {
			return "BB";
		} else if(country_code == CountryCode.BD) {
			return "BD";
		} else if(country_code == CountryCode.BE) {
			return "BE";
		} else if(country_code == CountryCode.BF) {
			return "BF";
		} else if(country_code == CountryCode.BG) {
			return "BG";
		} else if(country_code == CountryCode.BH) {
			return "BH";
		} else if(country_code == CountryCode.BI) {
			return "BI";
		} else if(country_code == CountryCode.BJ) {
			return "BJ";
		} else if(country_code == CountryCode.BL) {
			return "BL";
		} else if(country_code == CountryCode.BM) {
			return "BM";
		} else if(country_code == CountryCode.BN) {
			return "BN";
		} else if(country_code == CountryCode.BO) {
			return "BO";
		} else if(country_code == CountryCode.BQ) {
			return "BQ";
		} else if(country_code == CountryCode.BR) {
			return "BR";
		} else if(country_code == CountryCode.BS) {
			return "BS";
		} else if(country_code == CountryCode.BT) {
			return "BT";
		} else if(country_code == CountryCode.BV) {
			return "BV";
		} else if(country_code == CountryCode.BW) {
			return "BW";
		} else if(country_code == CountryCode.BY) {
			return "BY";
		} else if(country_code == CountryCode.BZ) {
			return "BZ";
		} else if(country_code == CountryCode.CA) {
			return "CA";
		} else if(country_code == CountryCode.CC) {
			return "CC";
		} else if(country_code == CountryCode.CD) {
			return "CD";
		} else if(country_code == CountryCode.CF) {
			return "CF";
		} else if(country_code == CountryCode.CG) {
			return "CG";
		} else if(country_code == CountryCode.CH) {
			return "CH";
		} else if(country_code == CountryCode.CI) {
			return "CI";
		} else if(country_code == CountryCode.CK) {
			return "CK";
		} else if(country_code == CountryCode.CL) {
			return "CL";
		} else if(country_code == CountryCode.CM) {
			return "CM";
		} else if(country_code == CountryCode.CN) {
			return "CN";
		} else if(country_code == CountryCode.CO) {
			return "CO";
		} else if(country_code == CountryCode.CR) {
			return "CR";
		} else if(country_code == CountryCode.CU) {
			return "CU";
		} else if(country_code == CountryCode.CV) {
			return "CV";
		} else if(country_code == CountryCode.CW) {
			return "CW";
		} else if(country_code == CountryCode.CX) {
			return "CX";
		} else if(country_code == CountryCode.CY) {
			return "CY";
		} else if(country_code == CountryCode.CZ) {
			return "CZ";
		} else if(country_code == CountryCode.DE) {
			return "DE";
		} else if(country_code == CountryCode.DJ) {
			return "DJ";
		} else if(country_code == CountryCode.DK) {
			return "DK";
		} else if(country_code == CountryCode.DM) {
			return "DM";
		} else if(country_code == CountryCode.DO) {
			return "DO";
		} else if(country_code == CountryCode.DZ) {
			return "DZ";
		} else if(country_code == CountryCode.EC) {
			return "EC";
		} else if(country_code == CountryCode.EE) {
			return "EE";
		} else if(country_code == CountryCode.EG) {
			return "EG";
		} else if(country_code == CountryCode.EH) {
			return "EH";
		} else if(country_code == CountryCode.ER) {
			return "ER";
		} else if(country_code == CountryCode.ES) {
			return "ES";
		} else if(country_code == CountryCode.ET) {
			return "ET";
		} else if(country_code == CountryCode.FI) {
			return "FI";
		} else if(country_code == CountryCode.FJ) {
			return "FJ";
		} else if(country_code == CountryCode.FK) {
			return "FK";
		} else if(country_code == CountryCode.FM) {
			return "FM";
		} else if(country_code == CountryCode.FO) {
			return "FO";
		} else if(country_code == CountryCode.FR) {
			return "FR";
		} else if(country_code == CountryCode.GA) {
			return "GA";
		} else if(country_code == CountryCode.GB) {
			// The two-letter string is not always a prefix of the three-letter one. GB gives "GB"
			// and "GBR", but AT gives "AT" here and "AUT" in the three-letter chain, while AU
			// gives "AU" and "AUS". Converting between the forms must go through these chains
			// rather than by string rules.
			return "GB";
		} else if(country_code == CountryCode.GD) {
			return "GD";
		} else if(country_code == CountryCode.GE) {
			return "GE";
		} else if(country_code == CountryCode.GF) {
			return "GF";
		} else if(country_code == CountryCode.GG) {
			return "GG";
		} else if(country_code == CountryCode.GH) {
			return "GH";
		} else if(country_code == CountryCode.GI) {
			return "GI";
		} else if(country_code == CountryCode.GL) {
			return "GL";
		} else if(country_code == CountryCode.GM) {
			return "GM";
		} else if(country_code == CountryCode.GN) {
			return "GN";
		} else if(country_code == CountryCode.GP) {
			return "GP";
		} else if(country_code == CountryCode.GQ) {
			return "GQ";
		} else if(country_code == CountryCode.GR) {
			return "GR";
		} else if(country_code == CountryCode.GS) {
			// GS is one of the codes whose three-letter form starts with a different letter: the
			// three-letter chain returns "SGS". The same holds for PM ("SPM"), KM ("COM"), KY
			// ("CYM"), TF ("ATF"), KP ("PRK"), RS ("SRB") and YT ("MYT"). Deriving one code from
			// the other by prefix or first letter would go wrong for all of these.
			return "GS";
		} else if(country_code == CountryCode.GT) {
			return "GT";
		} else if(country_code == CountryCode.GU) {
			return "GU";
		} else if(country_code == CountryCode.GW) {
			return "GW";
		} else if(country_code == CountryCode.GY) {
			return "GY";
		} else if(country_code == CountryCode.HK) {
			return "HK";
		} else if(country_code == CountryCode.HM) {
			return "HM";
		} else if(country_code == CountryCode.HN) {
			return "HN";
		} else if(country_code == CountryCode.HR) {
			return "HR";
		} else if(country_code == CountryCode.HT) {
			return "HT";
		} else if(country_code == CountryCode.HU) {
			return "HU";
		} else if(country_code == CountryCode.ID) {
			return "ID";
		} else if(country_code == CountryCode.IE) {
			return "IE";
		} else if(country_code == CountryCode.IL) {
			return "IL";
		} else if(country_code == CountryCode.IM) {
			return "IM";
		} else if(country_code == CountryCode.IN) {
			return "IN";
		} else if(country_code == CountryCode.IO) {
			return "IO";
		} else if(country_code == CountryCode.IQ) {
			return "IQ";
		} else if(country_code == CountryCode.IR) {
			return "IR";
		} else if(country_code == CountryCode.IS) {
			return "IS";
		} else if(country_code == CountryCode.IT) {
			return "IT";
		} else if(country_code == CountryCode.JE) {
			return "JE";
		} else if(country_code == CountryCode.JM) {
			return "JM";
		} else if(country_code == CountryCode.JO) {
			return "JO";
		} else if(country_code == CountryCode.JP) {
			return "JP";
		} else if(country_code == CountryCode.KE) {
			return "KE";
		} else if(country_code == CountryCode.KG) {
			return "KG";
		} else if(country_code == CountryCode.KH) {
			return "KH";
		} else if(country_code == CountryCode.KI) {
			return "KI";
		} else if(country_code == CountryCode.KM) {
			return "KM";
		} else if(country_code == CountryCode.KN) {
			return "KN";
		} else if(country_code == CountryCode.KP) {
			return "KP";
		} else if(country_code == CountryCode.KR) {
			return "KR";
		} else if(country_code == CountryCode.KW) {
			return "KW";
		} else if(country_code == CountryCode.KY) {
			return "KY";
		} else if(country_code == CountryCode.KZ) {
			return "KZ";
		} else if(country_code == CountryCode.LA) {
			return "LA";
		} else if(country_code == CountryCode.LB) {
			return "LB";
		} else if(country_code == CountryCode.LC) {
			return "LC";
		} else if(country_code == CountryCode.LI) {
			return "LI";
		} else if(country_code == CountryCode.LK) {
			return "LK";
		} else if(country_code == CountryCode.LR) {
			return "LR";
		} else if(country_code == CountryCode.LS) {
			return "LS";
		} else if(country_code == CountryCode.LT) {
			return "LT";
		} else if(country_code == CountryCode.LU) {
			return "LU";
		} else if(country_code == CountryCode.LV) {
			return "LV";
		} else if(country_code == CountryCode.LY) {
			return "LY";
		} else if(country_code == CountryCode.MA) {
			return "MA";
		} else if(country_code == CountryCode.MC) {
			return "MC";
		} else if(country_code == CountryCode.MD) {
			return "MD";
		} else if(country_code == CountryCode.ME) {
			return "ME";
		} else if(country_code == CountryCode.MF) {
			return "MF";
		} else if(country_code == CountryCode.MG) {
			return "MG";
		} else if(country_code == CountryCode.MH) {
			return "MH";
		} else if(country_code == CountryCode.MK) {
			return "MK";
		} else if(country_code == CountryCode.ML) {
			return "ML";
		} else if(country_code == CountryCode.MM) {
			return "MM";
		} else if(country_code == CountryCode.MN) {
			return "MN";
		} else if(country_code == CountryCode.MO) {
			return "MO";
		} else if(country_code == CountryCode.MP) {
			return "MP";
		} else if(country_code == CountryCode.MQ) {
			return "MQ";
		} else if(country_code == CountryCode.MR) {
			return "MR";
		} else if(country_code == CountryCode.MS) {
			return "MS";
		} else if(country_code == CountryCode.MT) {
			return "MT";
		} else if(country_code == CountryCode.MU) {
			return "MU";
		} else if(country_code == CountryCode.MV) {
			return "MV";
		} else if(country_code == CountryCode.MW) {
			return "MW";
		} else if(country_code == CountryCode.MX) {
			return "MX";
		} else if(country_code == CountryCode.MY) {
			return "MY";
		} else if(country_code == CountryCode.MZ) {
			return "MZ";
		} else if(country_code == CountryCode.NA) {
			return "NA";
		} else if(country_code == CountryCode.NC) {
			return "NC";
		} else if(country_code == CountryCode.NE) {
			return "NE";
		} else if(country_code == CountryCode.NF) {
			return "NF";
		} else if(country_code == CountryCode.NG) {
			return "NG";
		} else if(country_code == CountryCode.NI) {
			return "NI";
		} else if(country_code == CountryCode.NL) {
			return "NL";
		} else if(country_code == CountryCode.NO) {
			return "NO";
		} else if(country_code == CountryCode.NP) {
			return "NP";
		} else if(country_code == CountryCode.NR) {
			return "NR";
		} else if(country_code == CountryCode.NU) {
			return "NU";
		} else if(country_code == CountryCode.NZ) {
			return "NZ";
		} else if(country_code == CountryCode.OM) {
			return "OM";
		} else if(country_code == CountryCode.PA) {
			return "PA";
		} else if(country_code == CountryCode.PE) {
			return "PE";
		} else if(country_code == CountryCode.PF) {
			return "PF";
		} else if(country_code == CountryCode.PG) {
			return "PG";
		} else if(country_code == CountryCode.PH) {
			return "PH";
		} else if(country_code == CountryCode.PK) {
			return "PK";
		} else if(country_code == CountryCode.PL) {
			return "PL";
		} else if(country_code == CountryCode.PM) {
			return "PM";
		} else if(country_code == CountryCode.PN) {
			return "PN";
		} else if(country_code == CountryCode.PR) {
			return "PR";
		} else if(country_code == CountryCode.PS) {
			return "PS";
		} else if(country_code == CountryCode.PT) {
			return "PT";
		} else if(country_code == CountryCode.PW) {
			return "PW";
		} else if(country_code == CountryCode.PY) {
			return "PY";
		} else if(country_code == CountryCode.QA) {
			return "QA";
		} else if(country_code == CountryCode.RE) {
			return "RE";
		} else if(country_code == CountryCode.RO) {
			return "RO";
		} else if(country_code == CountryCode.RS) {
			return "RS";
		} else if(country_code == CountryCode.RU) {
			return "RU";
		} else if(country_code == CountryCode.RW) {
			return "RW";
		} else if(country_code == CountryCode.SA) {
			return "SA";
		} else if(country_code == CountryCode.SB) {
			return "SB";
		} else if(country_code == CountryCode.SC) {
			return "SC";
		} else if(country_code == CountryCode.SD) {
			return "SD";
		} else if(country_code == CountryCode.SE) {
			return "SE";
		} else if(country_code == CountryCode.SG) {
			return "SG";
		} else if(country_code == CountryCode.SH) {
			return "SH";
		} else if(country_code == CountryCode.SI) {
			return "SI";
		} else if(country_code == CountryCode.SJ) {
			return "SJ";
		} else if(country_code == CountryCode.SK) {
			return "SK";
		} else if(country_code == CountryCode.SL) {
			return "SL";
		} else if(country_code == CountryCode.SM) {
			return "SM";
		} else if(country_code == CountryCode.SN) {
			return "SN";
		} else if(country_code == CountryCode.SO) {
			return "SO";
		} else if(country_code == CountryCode.SR) {
			return "SR";
		} else if(country_code == CountryCode.SS) {
			return "SS";
		} else if(country_code == CountryCode.ST) {
			return "ST";
		} else if(country_code == CountryCode.SV) {
			return "SV";
		} else if(country_code == CountryCode.SX) {
			return "SX";
		} else if(country_code == CountryCode.SY) {
			return "SY";
		} else if(country_code == CountryCode.SZ) {
			return "SZ";
		} else if(country_code == CountryCode.TC) {
			return "TC";
		} else if(country_code == CountryCode.TD) {
			return "TD";
		} else if(country_code == CountryCode.TF) {
			return "TF";
		} else if(country_code == CountryCode.TG) {
			return "TG";
		} else if(country_code == CountryCode.TH) {
			return "TH";
		} else if(country_code == CountryCode.TJ) {
			return "TJ";
		} else if(country_code == CountryCode.TK) {
			return "TK";
		} else if(country_code == CountryCode.TL) {
			return "TL";
		} else if(country_code == CountryCode.TM) {
			return "TM";
		} else if(country_code == CountryCode.TN) {
			return "TN";
		} else if(country_code == CountryCode.TO) {
			return "TO";
		} else if(country_code == CountryCode.TR) {
			return "TR";
		} else if(country_code == CountryCode.TT) {
			return "TT";
		} else if(country_code == CountryCode.TV) {
			return "TV";
		} else if(country_code == CountryCode.TW) {
			return "TW";
		} else if(country_code == CountryCode.TZ) {
			return "TZ";
		} else if(country_code == CountryCode.UA) {
			return "UA";
		} else if(country_code == CountryCode.UG) {
			return "UG";
		} else if(country_code == CountryCode.UM) {
			return "UM";
		} else if(country_code == CountryCode.US) {
			// Worked chain for CountryCode.US: this branch gives "US", the three-letter chain
			// "USA", the name chain "United States" and the numeric chain 840. The box lookup for
			// "USA" gives the corners (24.9493, -125.0011) and (49.5904, -66.9326).
			return "US";
		} else if(country_code == CountryCode.UY) {
			return "UY";
		} else if(country_code == CountryCode.UZ) {
			return "UZ";
		} else if(country_code == CountryCode.VA) {
			return "VA";
		} else if(country_code == CountryCode.VC) {
			return "VC";
		} else if(country_code == CountryCode.VE) {
			return "VE";
		} else if(country_code == CountryCode.VG) {
			return "VG";
		} else if(country_code == CountryCode.VI) {
			return "VI";
		} else if(country_code == CountryCode.VN) {
			return "VN";
		} else if(country_code == CountryCode.VU) {
			return "VU";
		} else if(country_code == CountryCode.WF) {
			return "WF";
		} else if(country_code == CountryCode.WS) {
			return "WS";
		} else if(country_code == CountryCode.YE) {
			return "YE";
		} else if(country_code == CountryCode.YT) {
			return "YT";
		} else if(country_code == CountryCode.ZA) {
			return "ZA";
		} else if(country_code == CountryCode.ZM) {
			return "ZM";
		} else if(country_code == CountryCode.ZW) {
			return "ZW";
		}

		// Null is the only signal for an unmatched code; there is no empty-string or placeholder
		// result. Callers tell unknown codes apart by checking for null, and the case helpers pass
		// that null back as it is.
		return null;
	}

	/**
	 * Follows the same chain and order as getCountryCodeAlpha2Code but returns three-letter
	 * strings. Subdivisions get the parent's three letters plus the same suffix, so AE_DU gives
	 * "ARE-DU". These strings are the keys getCountryCodeBoundingBox accepts, and passing a
	 * non-null result there finds a box for every branch except BES, CUW, SSD and SXM.
	 */
	public static String getCountryCodeAlpha3Code(int country_code) {

		// Like the two-letter chain, this one returns on the first equal constant, so the branch
		// position decides the result only if two constants share an integer.
		if(country_code == CountryCode.AD) {
			return "AND";
		} else if(country_code == CountryCode.AD_07) {
			return "AND-07";
		} else if(country_code == CountryCode.AD_02) {
			return "AND-02";
		} else if(country_code == CountryCode.AD_03) {
			return "AND-03";
		} else if(country_code == CountryCode.AD_08) {
			return "AND-08";
		} else if(country_code == CountryCode.AD_04) {
			return "AND-04";
		} else if(country_code == CountryCode.AD_05) {
			return "AND-05";
		} else if(country_code == CountryCode.AD_06) {
			return "AND-06";
		} else if(country_code == CountryCode.AE) {
			// Worked chain for AE: this branch gives "ARE", the name chain "United Arab Emirates"
			// and the numeric chain 784. The box lookup for "ARE" returns the corners (22.6444,
			// 51.498) and (26.2822, 56.3834).
			return "ARE";
		} else if(country_code == CountryCode.AE_AZ) {
			return "ARE-AZ";
		} else if(country_code == CountryCode.AE_AJ) {
			return "ARE-AJ";
		} else if(country_code == CountryCode.AE_FU) {
			return "ARE-FU";
		} else if(country_code == CountryCode.AE_SH) {
			return "ARE-SH";
		} else if(country_code == CountryCode.AE_DU) {
			return "ARE-DU";
		} else if(country_code == CountryCode.AE_RK) {
			return "ARE-RK";
		} else if(country_code == CountryCode.AE_UQ) {
			return "ARE-UQ";
		} else if(country_code == CountryCode.AF) {
			return "AFG";
		} else if(country_code == CountryCode.AG) {
			return "ATG";
		} else if(country_code == CountryCode.AI) {
			return "AIA";
		} else if(country_code == CountryCode.AL) {
			return "ALB";
		} else if(country_code == CountryCode.AM) {
			return "ARM";
		} else if(country_code == CountryCode.AN) {
			return "ANT";
		} else if(country_code == CountryCode.AO) {
			return "AGO";
		} else if(country_code == CountryCode.AQ) {
			return "ATA";
		} else if(country_code == CountryCode.AR) {
			return "ARG";
		} else if(country_code == CountryCode.AS) {
			return "ASM";
		} else if(country_code == CountryCode.AT) {
			return "AUT";
		} else if(country_code == CountryCode.AU) {
			return "AUS";
		} else if(country_code == CountryCode.AU_NSW) {
			// The state keys here ("AUS-NSW" and the seven after it) are the exact strings
			// getCountryCodeBoundingBox tests for. A change to a suffix in one place breaks the
			// link unless the other changes with it.
			return "AUS-NSW";
		} else if(country_code == CountryCode.AU_QLD) {
			return "AUS-QLD";
		} else if(country_code == CountryCode.AU_SA) {
			return "AUS-SA";
		} else if(country_code == CountryCode.AU_TAS) {
			return "AUS-TAS";
		} else if(country_code == CountryCode.AU_VIC) {
			return "AUS-VIC";
		} else if(country_code == CountryCode.AU_WA) {
			return "AUS-WA";
		} else if(country_code == CountryCode.AU_ACT) {
			return "AUS-ACT";
		} else if(country_code == CountryCode.AU_NT) {
			return "AUS-NT";
		} else if(country_code == CountryCode.AW) {
			return "ABW";
		} else if(country_code == CountryCode.AX) {
			return "ALA";
		} else if(country_code == CountryCode.AZ) {
			return "AZE";
		} else if(country_code == CountryCode.BA) {
			return "BIH";
		} else if(country_code == CountryCode.BB) {
			return "BRB";
		} else if(country_code == CountryCode.BD) {
			return "BGD";
		} else if(country_code == CountryCode.BE) {
			return "BEL";
		} else if(country_code == CountryCode.BF) {
			return "BFA";
		} else if(country_code == CountryCode.BG) {
			return "BGR";
		} else if(country_code == CountryCode.BH) {
			return "BHR";
		} else if(country_code == CountryCode.BI) {
			return "BDI";
		} else if(country_code == CountryCode.BJ) {
			return "BEN";
		} else if(country_code == CountryCode.BL) {
			return "BLM";
		} else if(country_code == CountryCode.BM) {
			return "BMU";
		} else if(country_code == CountryCode.BN) {
			return "BRN";
		} else if(country_code == CountryCode.BO) {
			return "BOL";
		} else if(country_code == CountryCode.BQ) {
			// getCountryCodeBoundingBox has no branch for "BES". For BQ, the two code chains, the
			// name chain and the numeric chain (535) all succeed, but the box lookup returns null.
			// CUW, SSD and SXM below behave the same way.
			return "BES";
		} else if(country_code == CountryCode.BR) {
			return "BRA";
		} else if(country_code == CountryCode.BS) {
			return "BHS";
		} else if(country_code == CountryCode.BT) {
			return "BTN";
		} else if(country_code == CountryCode.BV) {
			return "BVT";
		} else if(country_code == CountryCode.BW) {
			return "BWA";
		} else if(country_code == CountryCode.BY) {
			return "BLR";
		} else if(country_code == CountryCode.BZ) {
			return "BLZ";
		} else if(country_code == CountryCode.CA) {
			return "CAN";
		} else if(country_code == CountryCode.CC) {
			return "CCK";
		} else if(country_code == CountryCode.CD) {
			return "COD";
		} else if(country_code == CountryCode.CF) {
			return "CAF";
		} else if(country_code == CountryCode.CG) {
			return "COG";
		} else if(country_code == CountryCode.CH) {
			return "CHE";
		} else if(country_code == CountryCode.CI) {
			return "CIV";
		} else if(country_code == CountryCode.CK) {
			return "COK";
		} else if(country_code == CountryCode.CL) {
			return "CHL";
		} else if(country_code == CountryCode.CM) {
			return "CMR";
		} else if(country_code == CountryCode.CN) {
			return "CHN";
		} else if(country_code == CountryCode.CO) {
			return "COL";
		} else if(country_code == CountryCode.CR) {
			return "CRI";
		} else if(country_code == CountryCode.CU) {
			return "CUB";
		} else if(country_code == CountryCode.CV) {
			return "CPV";
		} else if(country_code == CountryCode.CW) {
			// Another key with no box entry: a lookup for "CUW" falls through every branch of
			// getCountryCodeBoundingBox and returns null. The numeric chain gives 531 for CW.
			return "CUW";
		} else if(country_code == CountryCode.CX) {
			return "CXR";
		} else if(country_code == CountryCode.CY) {
			return "CYP";
		} else if(country_code == CountryCode.CZ) {
			return "CZE";
		} else if(country_code == CountryCode.DE) {
			return "DEU";
		} else if(country_code == CountryCode.DJ) {
			return "DJI";
		} else if(country_code == CountryCode.DK) {
			return "DNK";
		} else if(country_code == CountryCode.DM) {
			return "DMA";
		} else if(country_code == CountryCode.DO) {
			return "DOM";
		} else if(country_code == CountryCode.DZ) {
			return "DZA";
		} else if(country_code == CountryCode.EC) {
			return "ECU";
		} else if(country_code == CountryCode.EE) {
			return "EST";
		} else if(country_code == CountryCode.EG) {
			return "EGY";
		} else if(country_code == CountryCode.EH) {
			return "ESH";
		} else if(country_code == CountryCode.ER) {
			return "ERI";
		} else if(country_code == CountryCode.ES) {
			return "ESP";
		} else if(country_code == CountryCode.ET) {
			return "ETH";
		} else if(country_code == CountryCode.FI) {
			return "FIN";
		} else if(country_code == CountryCode.FJ) {
			return "FJI";
		} else if(country_code == CountryCode.FK) {
			return "FLK";
		} else if(country_code == CountryCode.FM) {
			return "FSM";
		} else if(country_code == CountryCode.FO) {
			return "FRO";
		} else if(country_code == CountryCode.FR) {
			return "FRA";
		} else if(country_code == CountryCode.GA) {
			return "GAB";
		} else if(country_code == CountryCode.GB) {
			return "GBR";
		} else if(country_code == CountryCode.GD) {
			return "GRD";
		} else if(country_code == CountryCode.GE) {
			return "GEO";
		} else if(country_code == CountryCode.GF) {
			return "GUF";
		} else if(country_code == CountryCode.GG) {
			return "GGY";
		} else if(country_code == CountryCode.GH) {
			return "GHA";
		} else if(country_code == CountryCode.GI) {
			return "GIB";
		} else if(country_code == CountryCode.GL) {
			return "GRL";
		} else if(country_code == CountryCode.GM) {
			return "GMB";
		} else if(country_code == CountryCode.GN) {
			return "GIN";
		} else if(country_code == CountryCode.GP) {
			return "GLP";
		} else if(country_code == CountryCode.GQ) {
			return "GNQ";
		} else if(country_code == CountryCode.GR) {
			return "GRC";
		} else if(country_code == CountryCode.GS) {
			// For GS this chain gives "SGS" and the numeric chain 239. The box lookup for "SGS"
			// returns the corners (-59.6840000, -42.3547390) and (-53.3500755, -25.8468303). The
			// key bears no letter-by-letter relation to "GS".
			return "SGS";
		} else if(country_code == CountryCode.GT) {
			return "GTM";
		} else if(country_code == CountryCode.GU) {
			return "GUM";
		} else if(country_code == CountryCode.GW) {
			return "GNB";
		} else if(country_code == CountryCode.GY) {
			return "GUY";
		} else if(country_code == CountryCode.HK) {
			return "HKG";
		} else if(country_code == CountryCode.HM) {
			return "HMD";
		} else if(country_code == CountryCode.HN) {
			return "HND";
		} else if(country_code == CountryCode.HR) {
			return "HRV";
		} else if(country_code == CountryCode.HT) {
			return "HTI";
		} else if(country_code == CountryCode.HU) {
			return "HUN";
		} else if(country_code == CountryCode.ID) {
			return "IDN";
		} else if(country_code == CountryCode.IE) {
			return "IRL";
		} else if(country_code == CountryCode.IL) {
			return "ISR";
		} else if(country_code == CountryCode.IM) {
			return "IMN";
		} else if(country_code == CountryCode.IN) {
			return "IND";
		} else if(country_code == CountryCode.IO) {
			return "IOT";
		} else if(country_code == CountryCode.IQ) {
			return "IRQ";
		} else if(country_code == CountryCode.IR) {
			return "IRN";
		} else if(country_code == CountryCode.IS) {
			return "ISL";
		} else if(country_code == CountryCode.IT) {
			return "ITA";
		} else if(country_code == CountryCode.JE) {
			return "JEY";
		} else if(country_code == CountryCode.JM) {
			return "JAM";
		} else if(country_code == CountryCode.JO) {
			return "JOR";
		} else if(country_code == CountryCode.JP) {
			return "JPN";
		} else if(country_code == CountryCode.KE) {
			return "KEN";
		} else if(country_code == CountryCode.KG) {
			return "KGZ";
		} else if(country_code == CountryCode.KH) {
			return "KHM";
		} else if(country_code == CountryCode.KI) {
			return "KIR";
		} else if(country_code == CountryCode.KM) {
			// KM maps to "COM", which is also a key in getCountryCodeBoundingBox. No other branch
			// here returns "COM", so the box under that key is reached only through KM.
			return "COM";
		} else if(country_code == CountryCode.KN) {
			return "KNA";
		} else if(country_code == CountryCode.KP) {
			return "PRK";
		} else if(country_code == CountryCode.KR) {
			return "KOR";
		} else if(country_code == CountryCode.KW) {
			return "KWT";
		} else if(country_code == CountryCode.KY) {
			return "CYM";
		} else if(country_code == CountryCode.KZ) {
			return "KAZ";
		} else if(country_code == CountryCode.LA) {
			return "LAO";
		} else if(country_code == CountryCode.LB) {
			return "LBN";
		} else if(country_code == CountryCode.LC) {
			return "LCA";
		} else if(country_code == CountryCode.LI) {
			return "LIE";
		} else if(country_code == CountryCode.LK) {
			return "LKA";
		} else if(country_code == CountryCode.LR) {
			return "LBR";
		} else if(country_code == CountryCode.LS) {
			return "LSO";
		} else if(country_code == CountryCode.LT) {
			return "LTU";
		} else if(country_code == CountryCode.LU) {
			return "LUX";
		} else if(country_code == CountryCode.LV) {
			return "LVA";
		} else if(country_code == CountryCode.LY) {
			return "LBY";
		} else if(country_code == CountryCode.MA) {
			return "MAR";
		} else if(country_code == CountryCode.MC) {
			return "MCO";
		} else if(country_code == CountryCode.MD) {
			return "MDA";
		} else if(country_code == CountryCode.ME) {
			return "MNE";
		} else if(country_code == CountryCode.MF) {
			return "MAF";
		} else if(country_code == CountryCode.MG) {
			return "MDG";
		} else if(country_code == CountryCode.MH) {
			return "MHL";
		} else if(country_code == CountryCode.MK) {
			return "MKD";
		} else if(country_code == CountryCode.ML) {
			return "MLI";
		} else if(country_code == CountryCode.MM) {
			return "MMR";
		} else if(country_code == CountryCode.MN) {
			return "MNG";
		} else if(country_code == CountryCode.MO) {
			return "MAC";
		} else if(country_code == CountryCode.MP) {
			return "MNP";
		} else if(country_code == CountryCode.MQ) {
			return "MTQ";
		} else if(country_code == CountryCode.MR) {
			return "MRT";
		} else if(country_code == CountryCode.MS) {
			return "MSR";
		} else if(country_code == CountryCode.MT) {
			return "MLT";
		} else if(country_code == CountryCode.MU) {
			return "MUS";
		} else if(country_code == CountryCode.MV) {
			return "MDV";
		} else if(country_code == CountryCode.MW) {
			return "MWI";
		} else if(country_code == CountryCode.MX) {
			return "MEX";
		} else if(country_code == CountryCode.MY) {
			return "MYS";
		} else if(country_code == CountryCode.MZ) {
			return "MOZ";
		} else if(country_code == CountryCode.NA) {
			return "NAM";
		} else if(country_code == CountryCode.NC) {
			return "NCL";
		} else if(country_code == CountryCode.NE) {
			return "NER";
		} else if(country_code == CountryCode.NF) {
			return "NFK";
		} else if(country_code == CountryCode.NG) {
			return "NGA";
		} else if(country_code == CountryCode.NI) {
			return "NIC";
		} else if(country_code == CountryCode.NL) {
			return "NLD";
		} else if(country_code == CountryCode.NO) {
			return "NOR";
		} else if(country_code == CountryCode.NP) {
			return "NPL";
		} else if(country_code == CountryCode.NR) {
			return "NRU";
		} else if(country_code == CountryCode.NU) {
			return "NIU";
		} else if(country_code == CountryCode.NZ) {
			return "NZL";
		} else if(country_code == CountryCode.OM) {
			return "OMN";
		} else if(country_code == CountryCode.PA) {
			return "PAN";
		} else if(country_code == CountryCode.PE) {
			return "PER";
		} else if(country_code == CountryCode.PF) {
			return "PYF";
		} else if(country_code == CountryCode.PG) {
			return "PNG";
		} else if(country_code == CountryCode.PH) {
			return "PHL";
		} else if(country_code == CountryCode.PK) {
			return "PAK";
		} else if(country_code == CountryCode.PL) {
			return "POL";
		} else if(country_code == CountryCode.PM) {
			return "SPM";
		} else if(country_code == CountryCode.PN) {
			return "PCN";
		} else if(country_code == CountryCode.PR) {
			return "PRI";
		} else if(country_code == CountryCode.PS) {
			return "PSE";
		} else if(country_code == CountryCode.PT) {
			return "PRT";
		} else if(country_code == CountryCode.PW) {
			return "PLW";
		} else if(country_code == CountryCode.PY) {
			return "PRY";
		} else if(country_code == CountryCode.QA) {
			return "QAT";
		} else if(country_code == CountryCode.RE) {
			return "REU";
		} else if(country_code == CountryCode.RO) {
			return "ROU";
		} else if(country_code == CountryCode.RS) {
			// RS gives "SRB". The box lookup finds it under "SRB", with the corners (42.2322435,
			// 18.8142875) and (46.1900524, 23.0063090).
			return "SRB";
		} else if(country_code == CountryCode.RU) {
			return "RUS";
		} else if(country_code == CountryCode.RW) {
			return "RWA";
		} else if(country_code == CountryCode.SA) {
			return "SAU";
		} else if(country_code == CountryCode.SB) {
			return "SLB";
		} else if(country_code == CountryCode.SC) {
			return "SYC";
		} else if(country_code == CountryCode.SD) {
			return "SDN";
		} else if(country_code == CountryCode.SE) {
			return "SWE";
		} else if(country_code == CountryCode.SG) {
			return "SGP";
		} else if(country_code == CountryCode.SH) {
			return "SHN";
		} else if(country_code == CountryCode.SI) {
			return "SVN";
		} else if(country_code == CountryCode.SJ) {
			return "SJM";
		} else if(country_code == CountryCode.SK) {
			return "SVK";
		} else if(country_code == CountryCode.SL) {
			return "SLE";
		} else if(country_code == CountryCode.SM) {
			return "SMR";
		} else if(country_code == CountryCode.SN) {
			return "SEN";
		} else if(country_code == CountryCode.SO) {
			return "SOM";
		} else if(country_code == CountryCode.SR) {
			return "SUR";
		} else if(country_code == CountryCode.SS) {
			// "SSD" has no entry in getCountryCodeBoundingBox, so SS reaches a box lookup that
			// returns null, while its name "South Sudan" and numeric value 728 are present.
			return "SSD";
		} else if(country_code == CountryCode.ST) {
			return "STP";
		} else if(country_code == CountryCode.SV) {
			return "SLV";
		} else if(country_code == CountryCode.SX) {
			// "SXM" also has no box entry. Callers combining this method with
			// getCountryCodeBoundingBox get null for SX and must handle it like any other miss.
			return "SXM";
		} else if(country_code == CountryCode.SY) {
			return "SYR";
		} else if(country_code == CountryCode.SZ) {
			return "SWZ";
		} else if(country_code == CountryCode.TC) {
			return "TCA";
		} else if(country_code == CountryCode.TD) {
			return "TCD";
		} else if(country_code == CountryCode.TF) {
			return "ATF";
		} else if(country_code == CountryCode.TG) {
			return "TGO";
		} else if(country_code == CountryCode.TH) {
			return "THA";
		} else if(country_code == CountryCode.TJ) {
			return "TJK";
		} else if(country_code == CountryCode.TK) {
			return "TKL";
		} else if(country_code == CountryCode.TL) {
			return "TLS";
		} else if(country_code == CountryCode.TM) {
			return "TKM";
		} else if(country_code == CountryCode.TN) {
			return "TUN";
		} else if(country_code == CountryCode.TO) {
			return "TON";
		} else if(country_code == CountryCode.TR) {
			return "TUR";
		} else if(country_code == CountryCode.TT) {
			return "TTO";
		} else if(country_code == CountryCode.TV) {
			return "TUV";
		} else if(country_code == CountryCode.TW) {
			return "TWN";
		} else if(country_code == CountryCode.TZ) {
			return "TZA";
		} else if(country_code == CountryCode.UA) {
			return "UKR";
		} else if(country_code == CountryCode.UG) {
			return "UGA";
		} else if(country_code == CountryCode.UM) {
			return "UMI";
		} else if(country_code == CountryCode.US) {
			return "USA";
		} else if(country_code == CountryCode.UY) {
			return "URY";
		} else if(country_code == CountryCode.UZ) {
			return "UZB";
		} else if(country_code == CountryCode.VA) {
			return "VAT";
		} else if(country_code == CountryCode.VC) {
			return "VCT";
		} else if(country_code == CountryCode.VE) {
			return "VEN";
		} else if(country_code == CountryCode.VG) {
			return "VGB";
		} else if(country_code == CountryCode.VI) {
			return "VIR";
		} else if(country_code == CountryCode.VN) {
			return "VNM";
		} else if(country_code == CountryCode.VU) {
			return "VUT";
		} else if(country_code == CountryCode.WF) {
			return "WLF";
		} else if(country_code == CountryCode.WS) {
			return "WSM";
		} else if(country_code == CountryCode.YE) {
			return "YEM";
		} else if(country_code == CountryCode.YT) {
			// YT gives "MYT", whose letters differ from its two-letter code. The box under "MYT"
			// spans -13.0210119..-12.6365902 in the first value.
			return "MYT";
		} else if(country_code == CountryCode.ZA) {
			return "ZAF";
		} else if(country_code == CountryCode.ZM) {
			return "ZMB";
		} else if(country_code == CountryCode.ZW) {
			return "ZWE";
		}

		// Null ends the chain here too. Passing this null straight to getCountryCodeBoundingBox
		// throws NullPointerException, so the result must be checked before it is used as a key.
		return null;
	}

	/**
	 * Returns an English display name. Subdivisions are written as the parent name, a
	 * space-hyphen-space separator and the subdivision name, so AU_VIC gives "Australia -
	 * Victoria". Java resolves the backslash-u escapes in the source literals, so some names
	 * contain non-ASCII letters even though the source is ASCII. Null marks an unknown code.
	 */
	public static String getCountryCodeName(int country_code) {

		if(country_code == CountryCode.AD) {
			return "Andorra";
		} else if(country_code == CountryCode.AD_07) {
			// Splitting a subdivision name on " - " gives the parent and then the subdivision. The
			// Escaldes-Engordany entry has a hyphen without surrounding spaces, so it stays in one
			// piece under that split.
			return "Andorra - Andorra la Vella";
		} else if(country_code == CountryCode.AD_02) {
			return "Andorra - Canillo";
		} else if(country_code == CountryCode.AD_03) {
			return "Andorra - Encamp";
		} else if(country_code == CountryCode.AD_08) {
			return "Andorra - Escaldes-Engordany";
		} else if(country_code == CountryCode.AD_04) {
			return "Andorra - La Massana";
		} else if(country_code == CountryCode.AD_05) {
			return "Andorra - Ordino";
		} else if(country_code == CountryCode.AD_06) {
			// Escaped letters in names such as this one are real characters at run time. The
			// upper- and lower-case helpers change them along with the ASCII letters, according to
			// the default locale.
			return "Andorra - Sant Juli\u00e0 de L\u00f2ria";
		} else if(country_code == CountryCode.AE) {
			return "United Arab Emirates";
		} else if(country_code == CountryCode.AE_AZ) {
			return "United Arab Emirates - Abu Dhabi";
		} else if(country_code == CountryCode.AE_AJ) {
			return "United Arab Emirates - Ajman";
		} else if(country_code == CountryCode.AE_FU) {
			return "United Arab Emirates - Fujairah";
		} else if(country_code == CountryCode.AE_SH) {
			return "United Arab Emirates - Sharjah";
		} else if(country_code == CountryCode.AE_DU) {
			return "United Arab Emirates - Dubai";
		} else if(country_code == CountryCode.AE_RK) {
			return "United Arab Emirates - Ras Al Khaimah";
		} else if(country_code == CountryCode.AE_UQ) {
			return "United Arab Emirates - Umm Al Quwain";
		} else if(country_code == CountryCode.AF) {
			return "Afghanistan";
		} else if(country_code == CountryCode.AG) {
			return "Antigua and Barbuda";
		} else if(country_code == CountryCode.AI) {
			return "Anguilla";
		} else if(country_code == CountryCode.AL) {
			return "Albania";
		} else if(country_code == CountryCode.AM) {
			return "Armenia";
		} else if(country_code == CountryCode.AN) {
			return "Netherlands Antilles";
		} else if(country_code == CountryCode.AO) {
			return "Angola";
		} else if(country_code == CountryCode.AQ) {
			return "Antarctica";
		} else if(country_code == CountryCode.AR) {
			return "Argentina";
		} else if(country_code == CountryCode.AS) {
			return "American Samoa";
		} else if(country_code == CountryCode.AT) {
			return "Austria";
		} else if(country_code == CountryCode.AU) {
			return "Australia";
		} else if(country_code == CountryCode.AU_NSW) {
			return "Australia - New South Wales";
		} else if(country_code == CountryCode.AU_QLD) {
			return "Australia - Queensland";
		} else if(country_code == CountryCode.AU_SA) {
			return "Australia - South Australia";
		} else if(country_code == CountryCode.AU_TAS) {
			return "Australia - Tasmania";
		} else if(country_code == CountryCode.AU_VIC) {
			return "Australia - Victoria";
		} else if(country_code == CountryCode.AU_WA) {
			return "Australia - Western Australia";
		} else if(country_code == CountryCode.AU_ACT) {
			return "Australia - Australian Capital Territory";
		} else if(country_code == CountryCode.AU_NT) {
			return "Australia - Northern Territory";
		} else if(country_code == CountryCode.AW) {
			return "Aruba";
		} else if(country_code == CountryCode.AX) {
			return "\u212bland Islands";
		} else if(country_code == CountryCode.AZ) {
			return "Azerbaijan";
		} else if(country_code == CountryCode.BA) {
			return "Bosnia and Herzegovina";
		} else if(country_code == CountryCode.BB) {
			return "Barbados";
		} else if(country_code == CountryCode.BD) {
			return "Bangladesh";
		} else if(country_code == CountryCode.BE) {
			return "Belgium";
		} else if(country_code == CountryCode.BF) {
			return "Burkina Faso";
		} else if(country_code == CountryCode.BG) {
			return "Bulgaria";
		} else if(country_code == CountryCode.BH) {
			return "Bahrain";
		} else if(country_code == CountryCode.BI) {
			return "Burundi";
		} else if(country_code == CountryCode.BJ) {
			return "Benin";
		} else if(country_code == CountryCode.BL) {
			return "Saint Barth\u00e9lemy";
		} else if(country_code == CountryCode.BM) {
			return "Bermuda";
		} else if(country_code == CountryCode.BN) {
			return "Brunei Darussalam";
		} else if(country_code == CountryCode.BO) {
			return "Plurinational State of Bolivia";
		} else if(country_code == CountryCode.BQ) {
			// Some names contain commas: this one, "Saint Helena, Ascension and Tristan da Cunha",
			// "Taiwan, Province of China" and "Virgin Islands, U.S.". Writing names into
			// comma-separated output therefore needs quoting.
			return "Bonaire, Sint Eustatius and Saba";
		} else if(country_code == CountryCode.BR) {
			return "Brazil";
		} else if(country_code == CountryCode.BS) {
			return "Bahamas";
		} else if(country_code == CountryCode.BT) {
			return "Bhutan";
		} else if(country_code == CountryCode.BV) {
			return "Bouvet Island";
		} else if(country_code == CountryCode.BW) {
			return "Botswana";
		} else if(country_code == CountryCode.BY) {
			return "Belarus";
		} else if(country_code == CountryCode.BZ) {
			return "Belize";
		} else if(country_code == CountryCode.CA) {
			return "Canada";
		} else if(country_code == CountryCode.CC) {
			return "Cocos Islands";
		} else if(country_code == CountryCode.CD) {
			// This name begins with "The", as does the MK entry. Both sort under T, and a search
			// that matches whole names must include the article.
			return "The Democratic Republic of the Congo";
		} else if(country_code == CountryCode.CF) {
			return "Central African Republic";
		} else if(country_code == CountryCode.CG) {
			return "Congo";
		} else if(country_code == CountryCode.CH) {
			return "Switzerland";
		} else if(country_code == CountryCode.CI) {
			// This name, and the KP and LA names below, contain an apostrophe. That matters when
			// the string is embedded in single-quoted text such as a SQL literal.
			return "C\u00f4te d'Ivoire";
		} else if(country_code == CountryCode.CK) {
			return "Cook Islands";
		} else if(country_code == CountryCode.CL) {
			return "Chile";
		} else if(country_code == CountryCode.CM) {
			return "Cameroon";
		} else if(country_code == CountryCode.CN) {
			return "China";
		} else if(country_code == CountryCode.CO) {
			return "Colombia";
		} else if(country_code == CountryCode.CR) {
			return "Costa Rica";
		} else if(country_code == CountryCode.CU) {
			return "Cuba";
		} else if(country_code == CountryCode.CV) {
			return "Cape Verde";
		} else if(country_code == CountryCode.CW) {
			return "Cura\u00E7ao";
		} else if(country_code == CountryCode.CX) {
			return "Christmas Island";
		} else if(country_code == CountryCode.CY) {
			return "Cyprus";
		} else if(country_code == CountryCode.CZ) {
			return "Czech Republic";
		} else if(country_code == CountryCode.DE) {
			return "Germany";
		} else if(country_code == CountryCode.DJ) {
			return "Djibouti";
		} else if(country_code == CountryCode.DK) {
			return "Denmark";
		} else if(country_code == CountryCode.DM) {
			return "Dominica";
		} else if(country_code == CountryCode.DO) {
			return "Dominican Republic";
		} else if(country_code == CountryCode.DZ) {
			return "Algeria";
		} else if(country_code == CountryCode.EC) {
			return "Ecuador";
		} else if(country_code == CountryCode.EE) {
			return "Estonia";
		} else if(country_code == CountryCode.EG) {
			return "Egypt";
		} else if(country_code == CountryCode.EH) {
			return "Western Sahara";
		} else if(country_code == CountryCode.ER) {
			return "Eritrea";
		} else if(country_code == CountryCode.ES) {
			return "Spain";
		} else if(country_code == CountryCode.ET) {
			return "Ethiopia";
		} else if(country_code == CountryCode.FI) {
			return "Finland";
		} else if(country_code == CountryCode.FJ) {
			return "Fiji";
		} else if(country_code == CountryCode.FK) {
			return "Falkland Islands";
		} else if(country_code == CountryCode.FM) {
			return "Federated States of Micronesia";
		} else if(country_code == CountryCode.FO) {
			return "Faroe Islands";
		} else if(country_code == CountryCode.FR) {
			return "France";
		} else if(country_code == CountryCode.GA) {
			return "Gabon";
		} else if(country_code == CountryCode.GB) {
			return "United Kingdom";
		} else if(country_code == CountryCode.GD) {
			return "Grenada";
		} else if(country_code == CountryCode.GE) {
			return "Georgia";
		} else if(country_code == CountryCode.GF) {
			return "French Guiana";
		} else if(country_code == CountryCode.GG) {
			return "Guemsey";
		} else if(country_code == CountryCode.GH) {
			return "Ghana";
		} else if(country_code == CountryCode.GI) {
			return "Gibraltar";
		} else if(country_code == CountryCode.GL) {
			return "Greenland";
		} else if(country_code == CountryCode.GM) {
			return "Gambia";
		} else if(country_code == CountryCode.GN) {
			return "Guinea";
		} else if(country_code == CountryCode.GP) {
			return "Guadeloupe";
		} else if(country_code == CountryCode.GQ) {
			return "Equatorial Guinea";
		} else if(country_code == CountryCode.GR) {
			return "Greece";
		} else if(country_code == CountryCode.GS) {
			return "South Georgia and the South Sandwich Islands";
		} else if(country_code == CountryCode.GT) {
			return "Guatemala";
		} else if(country_code == CountryCode.GU) {
			return "Guam";
		} else if(country_code == CountryCode.GW) {
			return "Guinea-Bissau";
		} else if(country_code == CountryCode.GY) {
			return "Guyana";
		} else if(country_code == CountryCode.HK) {
			return "Hong Kong";
		} else if(country_code == CountryCode.HM) {
			return "Heard Island and McDonald Islands";
		} else if(country_code == CountryCode.HN) {
			return "Honduras";
		} else if(country_code == CountryCode.HR) {
			return "Croatia";
		} else if(country_code == CountryCode.HT) {
			return "Haiti";
		} else if(country_code == CountryCode.HU) {
			return "Hungary";
		} else if(country_code == CountryCode.ID) {
			return "Indonesia";
		} else if(country_code == CountryCode.IE) {
			return "Ireland";
		} else if(country_code == CountryCode.IL) {
			return "Israel";
		} else if(country_code == CountryCode.IM) {
			return "Isle of Man";
		} else if(country_code == CountryCode.IN) {
			return "India";
		} else if(country_code == CountryCode.IO) {
			return "British Indian Ocean Territory";
		} else if(country_code == CountryCode.IQ) {
			return "Iraq";
		} else if(country_code == CountryCode.IR) {
			return "Islamic Republic of Iran";
		} else if(country_code == CountryCode.IS) {
			return "Iceland";
		} else if(country_code == CountryCode.IT) {
			return "Italy";
		} else if(country_code == CountryCode.JE) {
			return "Jersey";
		} else if(country_code == CountryCode.JM) {
			return "Jamaica";
		} else if(country_code == CountryCode.JO) {
			return "Jordan";
		} else if(country_code == CountryCode.JP) {
			return "Japan";
		} else if(country_code == CountryCode.KE) {
			return "Kenya";
		} else if(country_code == CountryCode.KG) {
			return "Kyrgyzstan";
		} else if(country_code == CountryCode.KH) {
			return "Cambodia";
		} else if(country_code == CountryCode.KI) {
			return "Kiribati";
		} else if(country_code == CountryCode.KM) {
			return "Comoros";
		} else if(country_code == CountryCode.KN) {
			return "Saint Kitts and Nevis";
		} else if(country_code == CountryCode.KP) {
			// The KP and KR names both contain "Korea", so a substring search for that word
			// matches two codes. Use the integer code or the two-letter string to tell them apart.
			return "Democratic People's Republic of Korea";
		} else if(country_code == CountryCode.KR) {
			return "Republic of Korea";
		} else if(country_code == CountryCode.KW) {
			return "Kuwait";
		} else if(country_code == CountryCode.KY) {
			return "Cayman Islands";
		} else if(country_code == CountryCode.KZ) {
			return "Kazakhstan";
		} else if(country_code == CountryCode.LA) {
			return "Lao People's Democratic Republic";
		} else if(country_code == CountryCode.LB) {
			return "Lebanon";
		} else if(country_code == CountryCode.LC) {
			return "Saint Lucia";
		} else if(country_code == CountryCode.LI) {
			return "Liechtenstein";
		} else if(country_code == CountryCode.LK) {
			return "Sri Lanka";
		} else if(country_code == CountryCode.LR) {
			return "Liberia";
		} else if(country_code == CountryCode.LS) {
			return "Lesotho";
		} else if(country_code == CountryCode.LT) {
			return "Lithuania";
		} else if(country_code == CountryCode.LU) {
			return "Luxembourg";
		} else if(country_code == CountryCode.LV) {
			return "Latvia";
		} else if(country_code == CountryCode.LY) {
			return "Libya";
		} else if(country_code == CountryCode.MA) {
			return "Morocco";
		} else if(country_code == CountryCode.MC) {
			return "Monaco";
		} else if(country_code == CountryCode.MD) {
			return "Republic of Moldova";
		} else if(country_code == CountryCode.ME) {
			return "Montenegro";
		} else if(country_code == CountryCode.MF) {
			return "Saint Martin";
		} else if(country_code == CountryCode.MG) {
			return "Madagascar";
		} else if(country_code == CountryCode.MH) {
			return "Marshall Islands";
		} else if(country_code == CountryCode.MK) {
			return "The former Yugoslav Republic of Macedonia";
		} else if(country_code == CountryCode.ML) {
			return "Mali";
		} else if(country_code == CountryCode.MM) {
			return "Myanmar";
		} else if(country_code == CountryCode.MN) {
			return "Mongolia";
		} else if(country_code == CountryCode.MO) {
			return "Macao";
		} else if(country_code == CountryCode.MP) {
			return "Northern Mariana Islands";
		} else if(country_code == CountryCode.MQ) {
			return "Martinique";
		} else if(country_code == CountryCode.MR) {
			return "Mauritania";
		} else if(country_code == CountryCode.MS) {
			return "Montserrat";
		} else if(country_code == CountryCode.MT) {
			return "Malta";
		} else if(country_code == CountryCode.MU) {
			return "Mauritius";
		} else if(country_code == CountryCode.MV) {
			return "Maldives";
		} else if(country_code == CountryCode.MW) {
			return "Malawi";
		} else if(country_code == CountryCode.MX) {
			return "Mexico";
		} else if(country_code == CountryCode.MY) {
			return "Malaysia";
		} else if(country_code == CountryCode.MZ) {
			return "Mozambique";
		} else if(country_code == CountryCode.NA) {
			return "Namibia";
		} else if(country_code == CountryCode.NC) {
			return "New Caledonia";
		} else if(country_code == CountryCode.NE) {
			return "Niger";
		} else if(country_code == CountryCode.NF) {
			return "Norfolk Island";
		} else if(country_code == CountryCode.NG) {
			return "Nigeria";
		} else if(country_code == CountryCode.NI) {
			return "Nicaragua";
		} else if(country_code == CountryCode.NL) {
			return "Netherlands";
		} else if(country_code == CountryCode.NO) {
			return "Norway";
		} else if(country_code == CountryCode.NP) {
			return "Nepal";
		} else if(country_code == CountryCode.NR) {
			return "Nauru";
		} else if(country_code == CountryCode.NU) {
			return "Niue";
		} else if(country_code == CountryCode.NZ) {
			return "New Zealand";
		} else if(country_code == CountryCode.OM) {
			return "Oman";
		} else if(country_code == CountryCode.PA) {
			return "Panama";
		} else if(country_code == CountryCode.PE) {
			return "Peru";
		} else if(country_code == CountryCode.PF) {
			return "French Polynesia";
		} else if(country_code == CountryCode.PG) {
			return "Papua New Guinea";
		} else if(country_code == CountryCode.PH) {
			return "Philippines";
		} else if(country_code == CountryCode.PK) {
			return "Pakistan";
		} else if(country_code == CountryCode.PL) {
			return "Poland";
		} else if(country_code == CountryCode.PM) {
			return "Saint Pierre and Miquelon";
		} else if(country_code == CountryCode.PN) {
			return "Pitcairn";
		} else if(country_code == CountryCode.PR) {
			return "Puerto Rico";
		} else if(country_code == CountryCode.PS) {
			return "Occupied Palestinian Territory";
		} else if(country_code == CountryCode.PT) {
			return "Portugal";
		} else if(country_code == CountryCode.PW) {
			return "Palau";
		} else if(country_code == CountryCode.PY) {
			return "Paraguay";
		} else if(country_code == CountryCode.QA) {
			return "Qatar";
		} else if(country_code == CountryCode.RE) {
			return "R\u00e9union";
		} else if(country_code == CountryCode.RO) {
			return "Romania";
		} else if(country_code == CountryCode.RS) {
			return "Serbia";
		} else if(country_code == CountryCode.RU) {
			return "Russian Federation";
		} else if(country_code == CountryCode.RW) {
			return "Rwanda";
		} else if(country_code == CountryCode.SA) {
			return "Saudi Arabia";
		} else if(country_code == CountryCode.SB) {
			return "Solomon Islands";
		} else if(country_code == CountryCode.SC) {
			return "Seychelles";
		} else if(country_code == CountryCode.SD) {
			return "Sudan";
		} else if(country_code == CountryCode.SE) {
			return "Sweden";
		} else if(country_code == CountryCode.SG) {
			return "Singapore";
		} else if(country_code == CountryCode.SH) {
			return "Saint Helena, Ascension and Tristan da Cunha";
		} else if(country_code == CountryCode.SI) {
			return "Slovenia";
		} else if(country_code == CountryCode.SJ) {
			return "Svalbard and Jan Mayen";
		} else if(country_code == CountryCode.SK) {
			return "Slovakia";
		} else if(country_code == CountryCode.SL) {
			return "Sierra Leone";
		} else if(country_code == CountryCode.SM) {
			return "San Marino";
		} else if(country_code == CountryCode.SN) {
			return "Senegal";
		} else if(country_code == CountryCode.SO) {
			return "Somalia";
		} else if(country_code == CountryCode.SR) {
			return "Suriname";
		} else if(country_code == CountryCode.SS) {
			return "South Sudan";
		} else if(country_code == CountryCode.ST) {
			return "Sao Tome and Principe";
		} else if(country_code == CountryCode.SV) {
			return "El Salvador";
		} else if(country_code == CountryCode.SX) {
			return "Sint Maarten";
		} else if(country_code == CountryCode.SY) {
			return "Syrian Arab Republic";
		} else if(country_code == CountryCode.SZ) {
			return "Swaziland";
		} else if(country_code == CountryCode.TC) {
			return "Turks and Caicos Islands";
		} else if(country_code == CountryCode.TD) {
			return "Chad";
		} else if(country_code == CountryCode.TF) {
			return "French Southern Territories";
		} else if(country_code == CountryCode.TG) {
			return "Togo";
		} else if(country_code == CountryCode.TH) {
			return "Thailand";
		} else if(country_code == CountryCode.TJ) {
			return "Tajikistan";
		} else if(country_code == CountryCode.TK) {
			return "Tokelau";
		} else if(country_code == CountryCode.TL) {
			return "Timor-Leste";
		} else if(country_code == CountryCode.TM) {
			return "Turkmenistan";
		} else if(country_code == CountryCode.TN) {
			return "Tunisia";
		} else if(country_code == CountryCode.TO) {
			return "Tonga";
		} else if(country_code == CountryCode.TR) {
			return "Turkey";
		} else if(country_code == CountryCode.TT) {
			return "Trinidad and Tobago";
		} else if(country_code == CountryCode.TV) {
			return "Tuvalu";
		} else if(country_code == CountryCode.TW) {
			return "Taiwan, Province of China";
		} else if(country_code == CountryCode.TZ) {
			return "United Republic of Tanzania";
		} else if(country_code == CountryCode.UA) {
			return "Ukraine";
		} else if(country_code == CountryCode.UG) {
			return "Uganda";
		} else if(country_code == CountryCode.UM) {
			return "United States Minor Outlying Islands";
		} else if(country_code == CountryCode.US) {
			return "United States";
		} else if(country_code == CountryCode.UY) {
			return "Uruguay";
		} else if(country_code == CountryCode.UZ) {
			return "Uzbekistan";
		} else if(country_code == CountryCode.VA) {
			// Names do not always start with the word a reader might search for; VA gives "Holy
			// See" and PS gives "Occupied Palestinian Territory". Match on the code where exact
			// identification matters.
			return "Holy See";
		} else if(country_code == CountryCode.VC) {
			return "Saint Vincent and the Grenadines";
		} else if(country_code == CountryCode.VE) {
			return "Bolivarian Republic of Venezuela";
		} else if(country_code == CountryCode.VG) {
			return "British Virgin Islands";
		} else if(country_code == CountryCode.VI) {
			return "Virgin Islands, U.S.";
		} else if(country_code == CountryCode.VN) {
			return "Viet Nam";
		} else if(country_code == CountryCode.VU) {
			return "Vanuatu";
		} else if(country_code == CountryCode.WF) {
			return "Wallis and Futuna";
		} else if(country_code == CountryCode.WS) {
			return "Samoa";
		} else if(country_code == CountryCode.YE) {
			return "Yemen";
		} else if(country_code == CountryCode.YT) {
			return "Mayotte";
		} else if(country_code == CountryCode.ZA) {
			return "South Africa";
		} else if(country_code == CountryCode.ZM) {
			return "Zambia";
		} else if(country_code == CountryCode.ZW) {
			return "Zimbabwe";
		}

		// Null is returned for any code not listed above. The upper- and lower-case name helpers
		// pass it through their guard unchanged.
		return null;
	}

	/**
	 * Returns a small positive number for each listed code, or -1 when the code is unknown. No
	 * branch returns 0, so -1 is the only value that signals a miss. The mapping is many-to-one:
	 * every subdivision returns its parent's value, so 10001–10007 all give 20 and 130001–130008
	 * all give 36. The result therefore cannot be turned back into a single internal code.
	 */
	public static int getCountryCodeNumeric(int country_code) {

		// The labels in the trailing comments match getCountryCodeAlpha3Code's output for the same
		// constant. They let each branch here be checked against the three-letter chain.
		if(country_code == CountryCode.AD) { /* AND */
			return 20;
		} else if(country_code == CountryCode.AD_07) { /* AND-07 */
			return 20;
		} else if(country_code == CountryCode.AD_02) { /* AND-02 */
			return 20;
		} else if(country_code == CountryCode.AD_03) { /* AND-03 */
			return 20;
		} else if(country_code == CountryCode.AD_08) { /* AND-08 */
			return 20;
		} else if(country_code == CountryCode.AD_04) { /* AND-04 */
			return 20;
		} else if(country_code == CountryCode.AD_05) { /* AND-05 */
			return 20;
		} else if(country_code == CountryCode.AD_06) { /* AND-06 */
			return 20;
		} else if(country_code == CountryCode.AE) { /* ARE */
			// Every value this chain returns lies between 4 (AF) and 894 (ZM). A zero-padded
			// three-digit format such as String.format("%03d", n) therefore holds any hit: AF
			// gives "004". The miss value -1 would format as "-01" and must be tested first.
			return 784;
		} else if(country_code == CountryCode.AE_AZ) { /* ARE-AZ */
			return 784;
		} else if(country_code == CountryCode.AE_AJ) { /* ARE-AJ */
			return 784;
		} else if(country_code == CountryCode.AE_FU) { /* ARE-FU */
			return 784;
		} else if(country_code == CountryCode.AE_SH) { /* ARE-SH */
			return 784;
		} else if(country_code == CountryCode.AE_DU) { /* ARE-DU */
			return 784;
		} else if(country_code == CountryCode.AE_RK) { /* ARE-RK */
			return 784;
		} else if(country_code == CountryCode.AE_UQ) { /* ARE-UQ */
			return 784;
		} else if(country_code == CountryCode.AF) { /* AFG */
			return 4;
		} else if(country_code == CountryCode.AG) { /* ATG */
			return 28;
		} else if(country_code == CountryCode.AI) { /* AIA */
			return 660;
		} else if(country_code == CountryCode.AL) { /* ALB */
			return 8;
		} else if(country_code == CountryCode.AM) { /* ARM */
			return 51;
		} else if(country_code == CountryCode.AN) { /* ANT */
			return 530;
		} else if(country_code == CountryCode.AO) { /* AGO */
			return 24;
		} else if(country_code == CountryCode.AQ) { /* ATA */
			return 10;
		} else if(country_code == CountryCode.AR) { /* ARG */
			return 32;
		} else if(country_code == CountryCode.AS) { /* ASM */
			return 16;
		} else if(country_code == CountryCode.AT) { /* AUT */
			return 40;
		} else if(country_code == CountryCode.AU) { /* AUS */
			return 36;
		} else if(country_code == CountryCode.AU_NSW) { /* AUS-NSW */
			return 36;
		} else if(country_code == CountryCode.AU_QLD) { /* AUS-QLD */
			return 36;
		} else if(country_code == CountryCode.AU_SA) { /* AUS-SA */
			return 36;
		} else if(country_code == CountryCode.AU_TAS) { /* AUS-TAS */
			return 36;
		} else if(country_code == CountryCode.AU_VIC) { /* AUS-VIC */
			return 36;
		} else if(country_code == CountryCode.AU_WA) { /* AUS-WA */
			return 36;
		} else if(country_code == CountryCode.AU_ACT) { /* AUS-ACT */
			return 36;
		} else if(country_code == CountryCode.AU_NT) { /* AUS-NT */
			return 36;
		} else if(country_code == CountryCode.AW) { /* ABW */
			return 533;
		} else if(country_code == CountryCode.AX) { /* ALA */
			return 248;
		} else if(country_code == CountryCode.AZ) { /* AZE */
			return 31;
		} else if(country_code == CountryCode.BA) { /* BIH */
			return 70;
		} else if(country_code == CountryCode.BB) { /* BRB */
			return 52;
		} else if(country_code == CountryCode.BD) { /* BGD */
			return 50;
		} else if(country_code == CountryCode.BE) { /* BEL */
			return 56;
		} else if(country_code == CountryCode.BF) { /* BFA */
			return 854;
		} else if(country_code == CountryCode.BG) { /* BGR */
			return 100;
		} else if(country_code == CountryCode.BH) { /* BHR */
			return 48;
		} else if(country_code == CountryCode.BI) { /* BDI */
			return 108;
		} else if(country_code == CountryCode.BJ) { /* BEN */
			return 204;
		} else if(country_code == CountryCode.BL) { /* BLM */
			return 652;
		} else if(country_code == CountryCode.BM) { /* BMU */
			return 60;
		} else if(country_code == CountryCode.BN) { /* BRN */
			return 96;
		} else if(country_code == CountryCode.BO) { /* BOL */
			return 68;
		} else if(country_code == CountryCode.BQ) { /* BES */
			return 535;
		} else if(country_code == CountryCode.BR) { /* BRA */
			return 76;
		} else if(country_code == CountryCode.BS) { /* BHS */
			return 44;
		} else if(country_code == CountryCode.BT) { /* BTN */
			return 64;
		} else if(country_code == CountryCode.BV) { /* BVT */
			return 74;
		} else if(country_code == CountryCode.BW) { /* BWA */
			return 72;
		} else if(country_code == CountryCode.BY) { /* BLR */
			return 112;
		} else if(country_code == CountryCode.BZ) { /* BLZ */
			return 84;
		} else if(country_code == CountryCode.CA) { /* CAN */
			return 124;
		} else if(country_code == CountryCode.CC) { /* CCK */
			return 166;
		} else if(country_code == CountryCode.CD) { /* COD */
			return 180;
		} else if(country_code == CountryCode.CF) { /* CAF */
			return 140;
		} else if(country_code == CountryCode.CG) { /* COG */
			return 178;
		} else if(country_code == CountryCode.CH) { /* CHE */
			return 756;
		} else if(country_code == CountryCode.CI) { /* CIV */
			return 384;
		} else if(country_code == CountryCode.CK) { /* COK */
			return 184;
		} else if(country_code == CountryCode.CL) { /* CHL */
			return 152;
		} else if(country_code == CountryCode.CM) { /* CMR */
			return 120;
		} else if(country_code == CountryCode.CN) { /* CHN */
			return 156;
		} else if(country_code == CountryCode.CO) { /* COL */
			return 170;
		} else if(country_code == CountryCode.CR) { /* CRI */
			return 188;
		} else if(country_code == CountryCode.CU) { /* CUB */
			return 192;
		} else if(country_code == CountryCode.CV) { /* CPV */
			return 132;
		} else if(country_code == CountryCode.CW) { /* CUW */
			return 531;
		} else if(country_code == CountryCode.CX) { /* CXR */
			return 162;
		} else if(country_code == CountryCode.CY) { /* CYP */
			return 196;
		} else if(country_code == CountryCode.CZ) { /* CZE */
			return 203;
		} else if(country_code == CountryCode.DE) { /* DEU */
			return 276;
		} else if(country_code == CountryCode.DJ) { /* DJI */
			return 262;
		} else if(country_code == CountryCode.DK) { /* DNK */
			return 208;
		} else if(country_code == CountryCode.DM) { /* DMA */
			return 212;
		} else if(country_code == CountryCode.DO) { /* DOM */
			return 214;
		} else if(country_code == CountryCode.DZ) { /* DZA */
			return 12;
		} else if(country_code == CountryCode.EC) { /* ECU */
			return 218;
		} else if(country_code == CountryCode.EE) { /* EST */
			return 233;
		} else if(country_code == CountryCode.EG) { /* EGY */
			return 818;
		} else if(country_code == CountryCode.EH) { /* ESH */
			return 732;
		} else if(country_code == CountryCode.ER) { /* ERI */
			return 232;
		} else if(country_code == CountryCode.ES) { /* ESP */
			return 724;
		} else if(country_code == CountryCode.ET) { /* ETH */
			return 231;
		} else if(country_code == CountryCode.FI) { /* FIN */
			return 246;
		} else if(country_code == CountryCode.FJ) { /* FJI */
			return 242;
		} else if(country_code == CountryCode.FK) { /* FLK */
			return 238;
		} else if(country_code == CountryCode.FM) { /* FSM */
			return 583;
		} else if(country_code == CountryCode.FO) { /* FRO */
			return 234;
		} else if(country_code == CountryCode.FR) { /* FRA */
			return 250;
		} else if(country_code == CountryCode.GA) { /* GAB */
			return 266;
		} else if(country_code == CountryCode.GB) { /* GBR */
			return 826;
		} else if(country_code == CountryCode.GD) { /* GRD */
			return 308;
		} else if(country_code == CountryCode.GE) { /* GEO */
			return 268;
		} else if(country_code == CountryCode.GF) { /* GUF */
			return 254;
		} else if(country_code == CountryCode.GG) { /* GGY */
			return 831;
		} else if(country_code == CountryCode.GH) { /* GHA */
			return 288;
		} else if(country_code == CountryCode.GI) { /* GIB */
			return 292;
		} else if(country_code == CountryCode.GL) { /* GRL */
			return 304;
		} else if(country_code == CountryCode.GM) { /* GMB */
			return 270;
		} else if(country_code == CountryCode.GN) { /* GIN */
			return 324;
		} else if(country_code == CountryCode.GP) { /* GLP */
			return 312;
		} else if(country_code == CountryCode.GQ) { /* GNQ */
			return 226;
		} else if(country_code == CountryCode.GR) { /* GRC */
			return 300;
		} else if(country_code == CountryCode.GS) { /* SGS */
			// The number cannot be derived from the letters. GS sorts under G yet returns 239, and
			// KM returns 174 while KN returns 659. Each value must come from this chain.
			return 239;
		} else if(country_code == CountryCode.GT) { /* GTM */
			return 320;
		} else if(country_code == CountryCode.GU) { /* GUM */
			return 316;
		} else if(country_code == CountryCode.GW) { /* GNB */
			return 624;
		} else if(country_code == CountryCode.GY) { /* GUY */
			return 328;
		} else if(country_code == CountryCode.HK) { /* HKG */
			return 344;
		} else if(country_code == CountryCode.HM) { /* HMD */
			return 334;
		} else if(country_code == CountryCode.HN) { /* HND */
			return 340;
		} else if(country_code == CountryCode.HR) { /* HRV */
			return 191;
		} else if(country_code == CountryCode.HT) { /* HTI */
			return 332;
		} else if(country_code == CountryCode.HU) { /* HUN */
			return 348;
		} else if(country_code == CountryCode.ID) { /* IDN */
			return 360;
		} else if(country_code == CountryCode.IE) { /* IRL */
			return 372;
		} else if(country_code == CountryCode.IL) { /* ISR */
			return 376;
		} else if(country_code == CountryCode.IM) { /* IMN */
			return 833;
		} else if(country_code == CountryCode.IN) { /* IND */
			return 356;
		} else if(country_code == CountryCode.IO) { /* IOT */
			return 86;
		} else if(country_code == CountryCode.IQ) { /* IRQ */
			return 368;
		} else if(country_code == CountryCode.IR) { /* IRN */
			return 364;
		} else if(country_code == CountryCode.IS) { /* ISL */
			return 352;
		} else if(country_code == CountryCode.IT) { /* ITA */
			return 380;
		} else if(country_code == CountryCode.JE) { /* JEY */
			return 832;
		} else if(country_code == CountryCode.JM) { /* JAM */
			return 388;
		} else if(country_code == CountryCode.JO) { /* JOR */
			return 400;
		} else if(country_code == CountryCode.JP) { /* JPN */
			return 392;
		} else if(country_code == CountryCode.KE) { /* KEN */
			return 404;
		} else if(country_code == CountryCode.KG) { /* KGZ */
			return 417;
		} else if(country_code == CountryCode.KH) { /* KHM */
			return 116;
		} else if(country_code == CountryCode.KI) { /* KIR */
			return 296;
		} else if(country_code == CountryCode.KM) { /* COM */
			return 174;
		} else if(country_code == CountryCode.KN) { /* KNA */
			return 659;
		} else if(country_code == CountryCode.KP) { /* PRK */
			return 408;
		} else if(country_code == CountryCode.KR) { /* KOR */
			return 410;
		} else if(country_code == CountryCode.KW) { /* KWT */
			return 414;
		} else if(country_code == CountryCode.KY) { /* CYM */
			return 136;
		} else if(country_code == CountryCode.KZ) { /* KAZ */
			return 398;
		} else if(country_code == CountryCode.LA) { /* LAO */
			return 418;
		} else if(country_code == CountryCode.LB) { /* LBN */
			return 422;
		} else if(country_code == CountryCode.LC) { /* LCA */
			return 662;
		} else if(country_code == CountryCode.LI) { /* LIE */
			return 438;
		} else if(country_code == CountryCode.LK) { /* LKA */
			return 144;
		} else if(country_code == CountryCode.LR) { /* LBR */
			return 430;
		} else if(country_code == CountryCode.LS) { /* LSO */
			return 426;
		} else if(country_code == CountryCode.LT) { /* LTU */
			return 440;
		} else if(country_code == CountryCode.LU) { /* LUX */
			return 442;
		} else if(country_code == CountryCode.LV) { /* LVA */
			return 428;
		} else if(country_code == CountryCode.LY) { /* LBY */
			return 434;
		} else if(country_code == CountryCode.MA) { /* MAR */
			return 504;
		} else if(country_code == CountryCode.MC) { /* MCO */
			return 492;
		} else if(country_code == CountryCode.MD) { /* MDA */
			return 498;
		} else if(country_code == CountryCode.ME) { /* MNE */
			return 499;
		} else if(country_code == CountryCode.MF) { /* MAF */
			return 663;
		} else if(country_code == CountryCode.MG) { /* MDG */
			return 450;
		} else if(country_code == CountryCode.MH) { /* MHL */
			return 584;
		} else if(country_code == CountryCode.MK) { /* MKD */
			return 807;
		} else if(country_code == CountryCode.ML) { /* MLI */
			return 466;
		} else if(country_code == CountryCode.MM) { /* MMR */
			return 104;
		} else if(country_code == CountryCode.MN) { /* MNG */
			return 496;
		} else if(country_code == CountryCode.MO) { /* MAC */
			return 446;
		} else if(country_code == CountryCode.MP) { /* MNP */
			return 580;
		} else if(country_code == CountryCode.MQ) { /* MTQ */
			return 474;
		} else if(country_code == CountryCode.MR) { /* MRT */
			return 478;
		} else if(country_code == CountryCode.MS) { /* MSR */
			return 500;
		} else if(country_code == CountryCode.MT) { /* MLT */
			return 470;
		} else if(country_code == CountryCode.MU) { /* MUS */
			return 480;
		} else if(country_code == CountryCode.MV) { /* MDV */
			return 462;
		} else if(country_code == CountryCode.MW) { /* MWI */
			return 454;
		} else if(country_code == CountryCode.MX) { /* MEX */
			return 484;
		} else if(country_code == CountryCode.MY) { /* MYS */
			return 458;
		} else if(country_code == CountryCode.MZ) { /* MOZ */
			return 508;
		} else if(country_code == CountryCode.NA) { /* NAM */
			return 516;
		} else if(country_code == CountryCode.NC) { /* NCL */
			return 540;
		} else if(country_code == CountryCode.NE) { /* NER */
			return 562;
		} else if(country_code == CountryCode.NF) { /* NFK */
			return 574;
		} else if(country_code == CountryCode.NG) { /* NGA */
			return 566;
		} else if(country_code == CountryCode.NI) { /* NIC */
			return 558;
		} else if(country_code == CountryCode.NL) { /* NLD */
			return 528;
		} else if(country_code == CountryCode.NO) { /* NOR */
			return 578;
		} else if(country_code == CountryCode.NP) { /* NPL */
			return 524;
		} else if(country_code == CountryCode.NR) { /* NRU */
			return 520;
		} else if(country_code == CountryCode.NU) { /* NIU */
			return 570;
		} else if(country_code == CountryCode.NZ) { /* NZL */
			return 554;
		} else if(country_code == CountryCode.OM) { /* OMN */
			return 512;
		} else if(country_code == CountryCode.PA) { /* PAN */
			return 591;
		} else if(country_code == CountryCode.PE) { /* PER */
			return 604;
		} else if(country_code == CountryCode.PF) { /* PYF */
			return 258;
		} else if(country_code == CountryCode.PG) { /* PNG */
			return 598;
		} else if(country_code == CountryCode.PH) { /* PHL */
			return 608;
		} else if(country_code == CountryCode.PK) { /* PAK */
			return 586;
		} else if(country_code == CountryCode.PL) { /* POL */
			return 616;
		} else if(country_code == CountryCode.PM) { /* SPM */
			return 666;
		} else if(country_code == CountryCode.PN) { /* PCN */
			return 612;
		} else if(country_code == CountryCode.PR) { /* PRI */
			return 630;
		} else if(country_code == CountryCode.PS) { /* PSE */
			return 275;
		} else if(country_code == CountryCode.PT) { /* PRT */
			return 620;
		} else if(country_code == CountryCode.PW) { /* PLW */
			return 585;
		} else if(country_code == CountryCode.PY) { /* PRY */
			return 600;
		} else if(country_code == CountryCode.QA) { /* QAT */
			return 634;
		} else if(country_code == CountryCode.RE) { /* REU */
			return 638;
		} else if(country_code == CountryCode.RO) { /* ROU */
			return 642;
		} else if(country_code == CountryCode.RS) { /* SRB */
			return 688;
		} else if(country_code == CountryCode.RU) { /* RUS */
			// The values do not follow the order of the two-letter codes: RS returns 688 just
			// before RU returns 643. Sorting by this number and sorting by code give different
			// orders.
			return 643;
		} else if(country_code == CountryCode.RW) { /* RWA */
			return 646;
		} else if(country_code == CountryCode.SA) { /* SAU */
			return 682;
		} else if(country_code == CountryCode.SB) { /* SLB */
			return 90;
		} else if(country_code == CountryCode.SC) { /* SYC */
			return 690;
		} else if(country_code == CountryCode.SD) { /* SDN */
			return 729;
		} else if(country_code == CountryCode.SE) { /* SWE */
			return 752;
		} else if(country_code == CountryCode.SG) { /* SGP */
			return 702;
		} else if(country_code == CountryCode.SH) { /* SHN */
			return 654;
		} else if(country_code == CountryCode.SI) { /* SVN */
			return 705;
		} else if(country_code == CountryCode.SJ) { /* SJM */
			return 744;
		} else if(country_code == CountryCode.SK) { /* SVK */
			return 703;
		} else if(country_code == CountryCode.SL) { /* SLE */
			return 694;
		} else if(country_code == CountryCode.SM) { /* SMR */
			return 674;
		} else if(country_code == CountryCode.SN) { /* SEN */
			return 686;
		} else if(country_code == CountryCode.SO) { /* SOM */
			return 706;
		} else if(country_code == CountryCode.SR) { /* SUR */
			return 740;
		} else if(country_code == CountryCode.SS) { /* SSD */
			return 728;
		} else if(country_code == CountryCode.ST) { /* STP */
			return 678;
		} else if(country_code == CountryCode.SV) { /* SLV */
			return 222;
		} else if(country_code == CountryCode.SX) { /* SXM */
			return 534;
		} else if(country_code == CountryCode.SY) { /* SYR */
			return 760;
		} else if(country_code == CountryCode.SZ) { /* SWZ */
			return 748;
		} else if(country_code == CountryCode.TC) { /* TCA */
			return 796;
		} else if(country_code == CountryCode.TD) { /* TCD */
			return 148;
		} else if(country_code == CountryCode.TF) { /* ATF */
			return 260;
		} else if(country_code == CountryCode.TG) { /* TGO */
			return 768;
		} else if(country_code == CountryCode.TH) { /* THA */
			return 764;
		} else if(country_code == CountryCode.TJ) { /* TJK */
			return 762;
		} else if(country_code == CountryCode.TK) { /* TKL */
			return 772;
		} else if(country_code == CountryCode.TL) { /* TLS */
			return 626;
		} else if(country_code == CountryCode.TM) { /* TKM */
			return 795;
		} else if(country_code == CountryCode.TN) { /* TUN */
			return 788;
		} else if(country_code == CountryCode.TO) { /* TON */
			return 776;
		} else if(country_code == CountryCode.TR) { /* TUR */
			return 792;
		} else if(country_code == CountryCode.TT) { /* TTO */
			return 780;
		} else if(country_code == CountryCode.TV) { /* TUV */
			return 798;
		} else if(country_code == CountryCode.TW) { /* TWN */
			return 158;
		} else if(country_code == CountryCode.TZ) { /* TZA */
			return 834;
		} else if(country_code == CountryCode.UA) { /* UKR */
			return 804;
		} else if(country_code == CountryCode.UG) { /* UGA */
			return 800;
		} else if(country_code == CountryCode.UM) { /* UMI */
			return 581;
		} else if(country_code == CountryCode.US) { /* USA */
			return 840;
		} else if(country_code == CountryCode.UY) { /* URY */
			return 858;
		} else if(country_code == CountryCode.UZ) { /* UZB */
			return 860;
		} else if(country_code == CountryCode.VA) { /* VAT */
			return 336;
		} else if(country_code == CountryCode.VC) { /* VCT */
			return 670;
		} else if(country_code == CountryCode.VE) { /* VEN */
			return 862;
		} else if(country_code == CountryCode.VG) { /* VGB */
			return 92;
		} else if(country_code == CountryCode.VI) { /* VIR */
			return 850;
		} else if(country_code == CountryCode.VN) { /* VNM */
			return 704;
		} else if(country_code == CountryCode.VU) { /* VUT */
			return 548;
		} else if(country_code == CountryCode.WF) { /* WLF */
			return 876;
		} else if(country_code == CountryCode.WS) { /* WSM */
			return 882;
		} else if(country_code == CountryCode.YE) { /* YEM */
			return 887;
		} else if(country_code == CountryCode.YT) { /* MYT */
			return 175;
		} else if(country_code == CountryCode.ZA) { /* ZAF */
			return 710;
		} else if(country_code == CountryCode.ZM) { /* ZMB */
			return 894;
		} else if(country_code == CountryCode.ZW) { /* ZWE */
			return 716;
		}

		// -1 falls outside the 4..894 range of hits. A caller that uses the result as an array
		// index must test for -1 first; using it directly throws ArrayIndexOutOfBoundsException.
		return -1;
	}
}
