/*
 * Holds a set of public static int arrays of attribute ids and a set of int fields that name
 * positions inside those arrays. The arrays are null until the static block at the end fills them
 * in during class initialization. The position fields get their values earlier, from their own
 * initializers, which run in textual order. A caller picks an array and reads one entry through
 * the matching attrsN_I field, whose value is simply I. Nothing is computed here, and the class is
 * abstract, so it cannot be created directly and is used only through its static members.
 */
package app.resids;

/**
 * Attribute id arrays for styled views, together with the position of each
 * attribute inside its array (field {@code attrsN_I} is index I of {@code attrsN}).
 */
public abstract class ResourceIds
{

	/**
	 * Each attrsN_I field holds I, the position inside array attrsN, so attrsN[attrsN_I] reads the
	 * I-th id of that array. For example, attrs24_12 is 12, and attrs24[12] is the third entry of
	 * the second row of ten in the attrs24 literal, which is 2130968700. The fields for different
	 * arrays are interleaved, so finding every named position for one array means scanning by name
	 * prefix, not reading one contiguous block.
	 */
	public static int attrs24_12 = 12;
	/**
	 * attrs29_35 selects attrs29[35], the sixth entry of the fourth row of ten in that literal,
	 * which is 2130969165. attrs29 holds 42 ids, so its valid positions run from 0 to 41. The
	 * fields for it cover 0 through 41 except 38, whose entry 2130969616 has no named field in
	 * this class.
	 */
	public static int attrs29_35 = 35;
	/**
	 * Fields without an initializer, such as this one, get Java's default value of 0 for a static
	 * int, and 0 is exactly their intended position. Giving such a field any other value would
	 * shift every lookup that uses it onto a different id.
	 */
	public static int attrs88_0;
	/**
	 * attrs129 holds 27 ids, and its fields run from attrs129_0 to attrs129_26 with no position
	 * skipped, so every entry in that array has a name. For example, attrs129[attrs129_1] is
	 * 2130969761 and attrs129[attrs129_26] is the last id, 2130969788.
	 */
	public static int attrs129_1 = 1;
	public static int attrs132_9 = 9;
	/**
	 * attrs132 holds 74 ids, more than any other array that has named positions here. Its fields
	 * cover positions 0 to 61 and 64 to 73. Positions 62 and 63, which hold 2130969608 and
	 * 2130969616, have no field. attrs132_61 selects 2130969553, the second entry of the seventh
	 * row of ten.
	 */
	public static int attrs132_61 = 61;
	public static int attrs24_13 = 13;
	public static int attrs29_36 = 36;
	public static int attrs77_0;
	public static int attrs88_1 = 1;
	public static int attrs129_2 = 2;
	public static int attrs132_10 = 10;
	public static int attrs132_64 = 64;
	public static int attrs24_14 = 14;
	public static int attrs29_37 = 37;
	public static int attrs77_1 = 1;
	public static int attrs88_2 = 2;
	public static int attrs129_3 = 3;
	public static int attrs132_11 = 11;
	public static int attrs132_65 = 65;
	public static int attrs24_15 = 15;
	public static int attrs29_39 = 39;
	public static int attrs77_2 = 2;
	public static int attrs88_3 = 3;
	public static int attrs115_0;
	public static int attrs129_4 = 4;
	public static int attrs132_12 = 12;
	public static int attrs132_66 = 66;
	public static int attrs24_16 = 16;
	public static int attrs29_40 = 40;
	public static int attrs77_3 = 3;
	public static int attrs88_4 = 4;
	public static int attrs115_1 = 1;
	public static int attrs129_5 = 5;
	public static int attrs132_13 = 13;
	public static int attrs132_67 = 67;
	public static int attrs24_17 = 17;
	public static int attrs29_41 = 41;
	public static int attrs77_4 = 4;
	public static int attrs115_2 = 2;
	public static int attrs129_6 = 6;
	public static int attrs132_14 = 14;
	public static int attrs132_68 = 68;
	public static int attrs20_0;
	public static int attrs24_18 = 18;
	public static int attrs77_5 = 5;
	public static int attrs115_3 = 3;
	public static int attrs129_7 = 7;
	public static int attrs132_15 = 15;
	public static int attrs132_69 = 69;
	public static int attrs20_1 = 1;
	public static int attrs24_19 = 19;
	public static int attrs77_6 = 6;
	public static int attrs115_4 = 4;
	public static int attrs129_8 = 8;
	public static int attrs132_16 = 16;
	public static int attrs132_70 = 70;
	public static int attrs20_2 = 2;
	public static int attrs24_20 = 20;
	public static int attrs77_7 = 7;
	public static int attrs115_5 = 5;
	public static int attrs129_9 = 9;
	public static int attrs132_17 = 17;
	public static int attrs132_71 = 71;
	public static int attrs20_3 = 3;
	public static int attrs24_21 = 21;
	public static int attrs32_0;
	public static int attrs73_0;
	public static int attrs77_8 = 8;
	public static int attrs115_6 = 6;
	public static int attrs129_10 = 10;
	public static int attrs132_18 = 18;
	public static int attrs132_72 = 72;
	public static int attrs20_4 = 4;
	public static int attrs24_23 = 23;
	public static int attrs32_1 = 1;
	public static int attrs73_1 = 1;
	public static int attrs77_9 = 9;
	public static int attrs115_7 = 7;
	public static int attrs129_11 = 11;
	public static int attrs132_19 = 19;
	public static int attrs132_73 = 73;
	public static int attrs20_5 = 5;
	public static int attrs73_2 = 2;
	public static int attrs115_8 = 8;
	public static int attrs129_12 = 12;
	public static int attrs132_20 = 20;
	public static int attrs20_6 = 6;
	public static int attrs33_0;
	public static int attrs73_3 = 3;
	public static int attrs78_0;
	public static int attrs115_9 = 9;
	public static int attrs129_13 = 13;
	public static int attrs132_21 = 21;
	public static int attrs133_0;
	public static int attrs20_7 = 7;
	public static int attrs33_1 = 1;
	public static int attrs73_4 = 4;
	public static int attrs78_1 = 1;
	public static int attrs129_14 = 14;
	public static int attrs132_22 = 22;
	public static int attrs133_1 = 1;
	public static int attrs20_8 = 8;
	public static int attrs27_3 = 3;
	public static int attrs33_2 = 2;
	public static int attrs73_5 = 5;
	public static int attrs78_2 = 2;
	public static int attrs116_0;
	public static int attrs129_15 = 15;
	public static int attrs132_23 = 23;
	public static int attrs133_2 = 2;
	public static int attrs20_9 = 9;
	public static int attrs73_6 = 6;
	public static int attrs78_3 = 3;
	public static int attrs98_0;
	public static int attrs116_1 = 1;
	public static int attrs129_16 = 16;
	public static int attrs132_24 = 24;
	public static int attrs20_10 = 10;
	public static int attrs78_4 = 4;
	public static int attrs98_1 = 1;
	public static int attrs116_2 = 2;
	public static int attrs129_17 = 17;
	public static int attrs132_25 = 25;
	public static int attrs20_11 = 11;
	public static int attrs29_0;
	public static int attrs74_0;
	public static int attrs78_5 = 5;
	public static int attrs98_2 = 2;
	public static int attrs116_3 = 3;
	public static int attrs129_18 = 18;
	public static int attrs132_26 = 26;
	public static int attrs20_12 = 12;
	public static int attrs29_1 = 1;
	public static int attrs74_1 = 1;
	public static int attrs78_6 = 6;
	public static int attrs98_3 = 3;
	public static int attrs116_4 = 4;
	public static int attrs129_19 = 19;
	public static int attrs132_27 = 27;
	public static int attrs20_13 = 13;
	public static int attrs29_2 = 2;
	public static int attrs74_2 = 2;
	public static int attrs78_7 = 7;
	public static int attrs98_4 = 4;
	public static int attrs116_5 = 5;
	public static int attrs129_20 = 20;
	public static int attrs132_28 = 28;
	public static int attrs20_14 = 14;
	public static int attrs29_3 = 3;
	public static int attrs74_3 = 3;
	public static int attrs78_11 = 11;
	public static int attrs116_6 = 6;
	public static int attrs129_21 = 21;
	public static int attrs132_29 = 29;
	public static int attrs20_15 = 15;
	public static int attrs29_4 = 4;
	public static int attrs74_4 = 4;
	public static int attrs78_12 = 12;
	public static int attrs99_0;
	public static int attrs116_9 = 9;
	public static int attrs129_22 = 22;
	public static int attrs132_30 = 30;
	public static int attrs20_16 = 16;
	public static int attrs29_5 = 5;
	public static int attrs74_5 = 5;
	public static int attrs99_1 = 1;
	public static int attrs116_10 = 10;
	public static int attrs129_23 = 23;
	public static int attrs132_31 = 31;
	public static int attrs20_17 = 17;
	public static int attrs29_6 = 6;
	public static int attrs74_6 = 6;
	public static int attrs79_0;
	public static int attrs99_2 = 2;
	public static int attrs129_24 = 24;
	public static int attrs132_32 = 32;
	public static int attrs20_18 = 18;
	public static int attrs29_7 = 7;
	public static int attrs74_7 = 7;
	public static int attrs79_1 = 1;
	public static int attrs99_3 = 3;
	public static int attrs117_2 = 2;
	public static int attrs129_25 = 25;
	public static int attrs132_33 = 33;
	public static int attrs20_19 = 19;
	public static int attrs29_8 = 8;
	public static int attrs74_8 = 8;
	public static int attrs79_2 = 2;
	public static int attrs99_4 = 4;
	public static int attrs117_3 = 3;
	public static int attrs129_26 = 26;
	public static int attrs132_34 = 34;
	public static int attrs20_20 = 20;
	public static int attrs29_9 = 9;
	public static int attrs74_9 = 9;
	public static int attrs79_3 = 3;
	public static int attrs99_5 = 5;
	public static int attrs117_4 = 4;
	public static int attrs132_35 = 35;
	public static int attrs20_21 = 21;
	public static int attrs29_10 = 10;
	public static int attrs74_10 = 10;
	public static int attrs79_4 = 4;
	public static int attrs99_6 = 6;
	public static int attrs117_5 = 5;
	public static int attrs130_0;
	public static int attrs132_36 = 36;
	public static int attrs20_22 = 22;
	public static int attrs29_11 = 11;
	public static int attrs74_11 = 11;
	public static int attrs79_6 = 6;
	public static int attrs99_7 = 7;
	public static int attrs117_6 = 6;
	public static int attrs130_1 = 1;
	public static int attrs132_37 = 37;
	public static int attrs20_23 = 23;
	public static int attrs29_12 = 12;
	public static int attrs74_12 = 12;
	public static int attrs79_7 = 7;
	public static int attrs99_8 = 8;
	public static int attrs130_2 = 2;
	public static int attrs132_38 = 38;
	public static int attrs20_24 = 24;
	public static int attrs29_13 = 13;
	public static int attrs48_0;
	public static int attrs74_13 = 13;
	public static int attrs79_8 = 8;
	public static int attrs99_9 = 9;
	public static int attrs130_3 = 3;
	public static int attrs132_39 = 39;
	public static int attrs20_25 = 25;
	public static int attrs29_14 = 14;
	public static int attrs48_1 = 1;
	public static int attrs74_14 = 14;
	public static int attrs79_9 = 9;
	public static int attrs99_10 = 10;
	public static int attrs130_4 = 4;
	public static int attrs132_40 = 40;
	public static int attrs20_26 = 26;
	public static int attrs29_15 = 15;
	public static int attrs74_15 = 15;
	public static int attrs79_10 = 10;
	public static int attrs99_11 = 11;
	public static int attrs120_0;
	public static int attrs130_5 = 5;
	public static int attrs132_41 = 41;
	public static int attrs29_16 = 16;
	public static int attrs74_16 = 16;
	public static int attrs99_12 = 12;
	public static int attrs120_1 = 1;
	public static int attrs130_6 = 6;
	public static int attrs132_42 = 42;
	public static int attrs29_17 = 17;
	public static int attrs50_0;
	public static int attrs74_19 = 19;
	public static int attrs99_13 = 13;
	public static int attrs120_2 = 2;
	public static int attrs130_7 = 7;
	public static int attrs132_43 = 43;
	public static int attrs29_18 = 18;
	public static int attrs74_20 = 20;
	public static int attrs99_14 = 14;
	public static int attrs120_3 = 3;
	public static int attrs130_8 = 8;
	public static int attrs132_44 = 44;
	public static int attrs23_0;
	public static int attrs29_19 = 19;
	public static int attrs74_21 = 21;
	public static int attrs82_0;
	public static int attrs99_15 = 15;
	public static int attrs120_4 = 4;
	public static int attrs130_9 = 9;
	public static int attrs132_45 = 45;
	public static int attrs11_0;
	public static int attrs23_1 = 1;
	public static int attrs29_20 = 20;
	public static int attrs82_1 = 1;
	public static int attrs120_5 = 5;
	public static int attrs130_10 = 10;
	public static int attrs132_46 = 46;
	public static int attrs11_1 = 1;
	public static int attrs23_2 = 2;
	public static int attrs29_21 = 21;
	public static int attrs75_0;
	public static int attrs120_6 = 6;
	public static int attrs130_12 = 12;
	public static int attrs132_47 = 47;
	public static int attrs11_2 = 2;
	public static int attrs29_22 = 22;
	public static int attrs54_0;
	public static int attrs75_1 = 1;
	public static int attrs83_0;
	public static int attrs120_7 = 7;
	public static int attrs130_14 = 14;
	public static int attrs132_48 = 48;
	public static int attrs11_3 = 3;
	public static int attrs24_0;
	public static int attrs29_23 = 23;
	public static int attrs54_1 = 1;
	public static int attrs75_2 = 2;
	public static int attrs83_1 = 1;
	public static int attrs120_8 = 8;
	public static int attrs132_49 = 49;
	public static int attrs11_4 = 4;
	public static int attrs24_1 = 1;
	public static int attrs29_24 = 24;
	public static int attrs54_2 = 2;
	public static int attrs75_3 = 3;
	public static int attrs120_9 = 9;
	public static int attrs131_0;
	public static int attrs132_50 = 50;
	public static int attrs11_5 = 5;
	public static int attrs24_2 = 2;
	public static int attrs29_25 = 25;
	public static int attrs132_51 = 51;
	public static int attrs11_6 = 6;
	public static int attrs24_3 = 3;
	public static int attrs29_26 = 26;
	public static int attrs76_1 = 1;
	public static int attrs85_0;
	public static int attrs132_0;
	public static int attrs132_52 = 52;
	public static int attrs11_7 = 7;
	public static int attrs24_4 = 4;
	public static int attrs29_27 = 27;
	public static int attrs76_2 = 2;
	public static int attrs85_1 = 1;
	public static int attrs132_1 = 1;
	public static int attrs132_53 = 53;
	public static int attrs11_8 = 8;
	public static int attrs24_5 = 5;
	public static int attrs29_28 = 28;
	public static int attrs76_3 = 3;
	public static int attrs85_2 = 2;
	public static int attrs107_0;
	public static int attrs132_2 = 2;
	public static int attrs132_54 = 54;
	public static int attrs24_6 = 6;
	public static int attrs29_29 = 29;
	public static int attrs76_4 = 4;
	public static int attrs132_3 = 3;
	public static int attrs132_55 = 55;
	public static int attrs24_7 = 7;
	public static int attrs29_30 = 30;
	public static int attrs76_5 = 5;
	public static int attrs86_0;
	public static int attrs132_4 = 4;
	public static int attrs132_56 = 56;
	public static int attrs13_0;
	public static int attrs24_8 = 8;
	public static int attrs29_31 = 31;
	public static int attrs76_7 = 7;
	public static int attrs86_1 = 1;
	public static int attrs132_5 = 5;
	public static int attrs132_57 = 57;
	public static int attrs13_1 = 1;
	public static int attrs24_9 = 9;
	public static int attrs29_32 = 32;
	public static int attrs76_8 = 8;
	public static int attrs86_2 = 2;
	public static int attrs132_6 = 6;
	public static int attrs132_58 = 58;
	public static int attrs13_2 = 2;
	public static int attrs24_10 = 10;
	public static int attrs29_33 = 33;
	public static int attrs76_9 = 9;
	public static int attrs132_7 = 7;
	public static int attrs132_59 = 59;
	public static int attrs24_11 = 11;
	public static int attrs29_34 = 34;
	public static int attrs76_10 = 10;
	public static int attrs112_0;
	public static int attrs129_0;
	public static int attrs132_8 = 8;
	public static int attrs132_60 = 60;
	/**
	 * Each attrsN reference stays null from class loading until the static block assigns it. The
	 * array references and their elements are public and not final, so any code can replace an
	 * array or overwrite an entry. The position fields stay correct only while each array keeps
	 * the exact order it is built with below.
	 */
	public static int[] attrs1;
	public static int[] attrs2;
	public static int[] attrs3;
	public static int[] attrs4;
	public static int[] attrs5;
	public static int[] attrs6;
	public static int[] attrs7;
	public static int[] attrs8;
	public static int[] attrs9;
	public static int[] attrs10;
	public static int[] attrs11;
	public static int[] attrs12;
	public static int[] attrs13;
	public static int[] attrs14;
	public static int[] attrs15;
	public static int[] attrs16;
	public static int[] attrs17;
	public static int[] attrs18;
	public static int[] attrs19;
	public static int[] attrs20;
	public static int[] attrs21;
	public static int[] attrs22;
	public static int[] attrs23;
	public static int[] attrs24;
	public static int[] attrs25;
	public static int[] attrs26;
	public static int[] attrs27;
	public static int[] attrs28;
	public static int[] attrs29;
	public static int[] attrs30;
	public static int[] attrs31;
	public static int[] attrs32;
	public static int[] attrs33;
	public static int[] attrs34;
	public static int[] attrs35;
	public static int[] attrs36;
	public static int[] attrs37;
	public static int[] attrs38;
	public static int[] attrs39;
	public static int[] attrs40;
	public static int[] attrs41;
	public static int[] attrs42;
	public static int[] attrs43;
	public static int[] attrs44;
	public static int[] attrs45;
	public static int[] attrs46;
	public static int[] attrs47;
	public static int[] attrs48;
	public static int[] attrs49;
	public static int[] attrs50;
	public static int[] attrs51;
	public static int[] attrs52;
	public static int[] attrs53;
	public static int[] attrs54;
	public static int[] attrs55;
	public static int[] attrs56;
	public static int[] attrs57;
	public static int[] attrs58;
	public static int[] attrs59;
	public static int[] attrs60;
	public static int[] attrs61;
	public static int[] attrs62;
	public static int[] attrs63;
	public static int[] attrs64;
	public static int[] attrs65;
	public static int[] attrs66;
	public static int[] attrs67;
	public static int[] attrs68;
	public static int[] attrs69;
	public static int[] attrs70;
	public static int[] attrs71;
	public static int[] attrs72;
	public static int[] attrs73;
	public static int[] attrs74;
	public static int[] attrs75;
	public static int[] attrs76;
	public static int[] attrs77;
	public static int[] attrs78;
	public static int[] attrs79;
	public static int[] attrs80;
	public static int[] attrs81;
	public static int[] attrs82;
	public static int[] attrs83;
	public static int[] attrs84;
	public static int[] attrs85;
	public static int[] attrs86;
	public static int[] attrs87;
	public static int[] attrs88;
	public static int[] attrs89;
	public static int[] attrs90;
	public static int[] attrs91;
	public static int[] attrs92;
	public static int[] attrs93;
	public static int[] attrs94;
	public static int[] attrs95;
	public static int[] attrs96;
	public static int[] attrs97;
	public static int[] attrs98;
	public static int[] attrs99;
	public static int[] attrs100;
	public static int[] attrs101;
	public static int[] attrs102;
	public static int[] attrs103;
	public static int[] attrs104;
	public static int[] attrs105;
	public static int[] attrs106;
	public static int[] attrs107;
	public static int[] attrs108;
	public static int[] attrs109;
	public static int[] attrs110;
	public static int[] attrs111;
	public static int[] attrs112;
	public static int[] attrs113;
	public static int[] attrs114;
	public static int[] attrs115;
	public static int[] attrs116;
	public static int[] attrs117;
	public static int[] attrs118;
	public static int[] attrs119;
	public static int[] attrs120;
	public static int[] attrs121;
	public static int[] attrs122;
	public static int[] attrs123;
	public static int[] attrs124;
	public static int[] attrs125;
	public static int[] attrs126;
	public static int[] attrs127;
	public static int[] attrs128;
	public static int[] attrs129;
	public static int[] attrs130;
	public static int[] attrs131;
	public static int[] attrs132;
	public static int[] attrs133;
	public static int[] attrs134;
	public static int[] attrs135;
	public static int[] attrs136;
	public static int[] attrs137;
	public static int[] attrs138;
	public static int[] attrs139;
	public static int[] attrs140;
	public static int[] attrs141;
	public static int[] attrs142;

	/**
	 * Runs once, during class initialization, after all the position-field initializers above.
	 * Each assignment builds a fresh array, so two arrays with equal contents are still distinct
	 * objects, and writing into one leaves the other unchanged. The order of ids in each literal
	 * is the layout that the attrsN_I fields depend on, so reordering, inserting or removing an id
	 * moves the entries that those fields select.
	 */
	static 
	{
		// attrs1 holds 29 ids, and no attrsN_I field names a position in it, so callers must give
		// its positions as plain numbers. The id 2130969013 sits at index 12 here, at index 0 in
		// attrs46 and at index 1 in attrs47. A position is only meaningful together with its own
		// array.
		attrs1 = (new int[] {
			2130968657, 2130968664, 2130968665, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968957, 
			2130968980, 2130968981, 2130969013, 2130969138, 2130969146, 2130969152, 2130969153, 2130969160, 2130969179, 2130969201, 
			2130969333, 2130969492, 2130969549, 2130969557, 2130969558, 2130969689, 2130969693, 2130969885, 2130969899
		});
		// attrs2 and attrs3 each hold a single id, so 0 is their only valid index, and any other
		// index throws ArrayIndexOutOfBoundsException. The id in attrs2 also opens attrs43,
		// attrs68 and attrs101 at index 0.
		attrs2 = (new int[] {
			16842931
		});
		attrs3 = (new int[] {
			16843071
		});
		// attrs4 has length 0, as does attrs14 below. A loop over it runs zero times, and reading
		// any index throws ArrayIndexOutOfBoundsException.
		attrs4 = new int[0];
		attrs5 = (new int[] {
			2130968657, 2130968664, 2130968826, 2130969138, 2130969693, 2130969899
		});
		attrs6 = (new int[] {
			2130969042, 2130969185
		});
		attrs7 = (new int[] {
			16842994, 2130968733, 2130968736, 2130969321, 2130969322, 2130969487, 2130969628, 2130969636
		});
		// attrs8 holds six ids. attrs123 is built further down with the same six ids in the same
		// order, but it is a separate array object, so writing into one does not change the other.
		attrs8 = (new int[] {
			16843036, 16843156, 16843157, 16843158, 16843532, 16843533
		});
		// attrs9 and attrs10 share 16843161, which sits at index 1 in attrs9 and at index 0 in
		// attrs10. attrs124 holds that id alone, at index 0.
		attrs9 = (new int[] {
			16842960, 16843161
		});
		attrs10 = (new int[] {
			16843161, 16843849, 16843850, 16843851
		});
		// attrs11 holds nine ids, and attrs11_0 through attrs11_8 name every position. For
		// example, attrs11[attrs11_3] is 2130969013, the first entry after the three smaller ids.
		attrs11 = (new int[] {
			16842964, 16843919, 16844096, 2130969013, 2130969043, 2130969310, 2130969311, 2130969312, 2130969679
		});
		attrs12 = (new int[] {
			2130969670, 2130969671, 2130969675, 2130969676
		});
		// attrs13 holds three ids, all of them named. attrs13_2 selects the last one, 2130969308.
		attrs13 = (new int[] {
			2130969306, 2130969307, 2130969308
		});
		attrs14 = new int[0];
		attrs15 = (new int[] {
			16843033, 2130969658, 2130969882, 2130969883
		});
		attrs16 = (new int[] {
			16843074, 2130969876, 2130969877, 2130969878
		});
		attrs17 = (new int[] {
			16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
		});
		attrs18 = (new int[] {
			16842804, 2130968650, 2130968651, 2130968652, 2130968653, 2130968654, 2130968993, 2130968994, 2130968995, 2130968996, 
			2130968998, 2130968999, 2130969000, 2130969001, 2130969017, 2130969079, 2130969115, 2130969124, 2130969230, 2130969314, 
			2130969794, 2130969849
		});
		// attrs19 holds 127 ids: twelve full rows of ten and a last row of seven. The first two
		// ids come from the lower numeric range and the other 125 from the higher one. No attrsN_I
		// field names any of its positions.
		attrs19 = (new int[] {
			16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 
			2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 
			2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 
			2130968608, 2130968609, 2130968610, 2130968611, 2130968617, 2130968624, 2130968625, 2130968626, 2130968627, 2130968648, 
			2130968706, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968738, 2130968739, 2130968772, 2130968783, 
			2130968839, 2130968840, 2130968841, 2130968843, 2130968844, 2130968845, 2130968846, 2130968871, 2130968873, 2130968895, 
			2130968926, 2130968977, 2130968978, 2130968979, 2130968983, 2130968988, 2130969006, 2130969007, 2130969010, 2130969011, 
			2130969012, 2130969152, 2130969173, 2130969317, 2130969318, 2130969319, 2130969320, 2130969323, 2130969324, 2130969325, 
			2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969520, 2130969521, 2130969522, 2130969548, 
			2130969550, 2130969565, 2130969567, 2130969568, 2130969569, 2130969596, 2130969602, 2130969603, 2130969604, 2130969646, 
			2130969647, 2130969758, 2130969817, 2130969819, 2130969820, 2130969821, 2130969823, 2130969824, 2130969825, 2130969826, 
			2130969837, 2130969838, 2130969902, 2130969903, 2130969905, 2130969906, 2130969952, 2130969966, 2130969967, 2130969968, 
			2130969969, 2130969970, 2130969971, 2130969972, 2130969973, 2130969974, 2130969975
		});
		// attrs20 holds 27 ids, and attrs20_0 through attrs20_26 give every position a name. For
		// example, attrs20_18 is 18, and attrs20[18] is the ninth entry of the second row of ten,
		// which is 2130969154.
		attrs20 = (new int[] {
			2130968646, 2130968658, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968674, 2130968675, 2130968676, 
			2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130969154, 2130969155, 
			2130969229, 2130969414, 2130969418, 2130969499, 2130969501, 2130969950, 2130969951
		});
		attrs21 = (new int[] {
			16843065, 2130969143, 2130969180, 2130969428, 2130969621, 2130969623, 2130969914, 2130969917, 2130969922
		});
		attrs22 = (new int[] {
			2130968623, 2130968666, 2130969013, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 
			2130969147, 2130969423, 2130969491, 2130969512, 2130969514, 2130969515, 2130969579
		});
		// attrs23 holds five ids, but only positions 0 to 2 are named. Positions 3 and 4 hold
		// 2130969608 and 2130969616, which are the same two ids that make up all of attrs83.
		attrs23 = (new int[] {
			16843072, 2130968901, 2130969195, 2130969608, 2130969616
		});
		// attrs24 holds 24 ids. attrs24_0 through attrs24_21 and attrs24_23 name its positions,
		// and position 22, which holds 2130969616, has none. attrs24_23 selects the last id,
		// 2130969620, and attrs24_3 selects 2130968666, an id that sits at index 1 in attrs49.
		attrs24 = (new int[] {
			16843039, 16843040, 16843840, 2130968666, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968697, 
			2130968698, 2130968699, 2130968700, 2130969131, 2130969361, 2130969362, 2130969363, 2130969512, 2130969514, 2130969515, 
			2130969519, 2130969608, 2130969616, 2130969620
		});
		attrs25 = (new int[] {
			2130968628
		});
		attrs26 = (new int[] {
			2130969564, 2130969619
		});
		// attrs27 holds 13 ids, and only one position is named, attrs27_3. It selects 2130968750,
		// the fourth entry after the two smaller ids and 2130968749.
		attrs27 = (new int[] {
			16843071, 16843072, 2130968749, 2130968750, 2130968751, 2130968753, 2130968754, 2130968755, 2130968917, 2130968918, 
			2130968920, 2130968921, 2130968923
		});
		attrs28 = (new int[] {
			16843016, 2130968769, 2130968770, 2130968771
		});
		attrs29 = (new int[] {
			16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968775, 2130968776, 2130968780, 
			2130968781, 2130968784, 2130968785, 2130968786, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 
			2130968794, 2130968799, 2130968800, 2130968801, 2130968803, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 
			2130968824, 2130968825, 2130969029, 2130969144, 2130969161, 2130969165, 2130969582, 2130969608, 2130969616, 2130969625, 
			2130969839, 2130969854
		});
		attrs30 = (new int[] {
			2130968774, 2130968795, 2130968796, 2130968797, 2130969605, 2130969637, 2130969638
		});
		attrs31 = (new int[] {
			2130969181, 2130969183, 2130969184
		});
		// attrs32 holds two ids, and both are named by attrs32_0 and attrs32_1, so any index other
		// than 0 or 1 is out of range.
		attrs32 = (new int[] {
			2130968815, 2130968818
		});
		// attrs33 holds three ids, all named. attrs33[attrs33_1] is 2130969392, the same id that
		// is the only entry of attrs107, where it is read through attrs107_0.
		attrs33 = (new int[] {
			2130968816, 2130969392, 2130969606
		});
		attrs34 = (new int[] {
			2130968830, 2130968831, 2130968832, 2130968924, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 
			2130969051, 2130969052, 2130969060, 2130969126, 2130969417, 2130969590, 2130969592, 2130969680, 2130969885, 2130969887, 
			2130969888, 2130969895, 2130969898, 2130969901
		});
		attrs35 = (new int[] {
			2130969244, 2130969245
		});
		attrs36 = (new int[] {
			16843173, 16843551, 16844359, 2130968629, 2130969225
		});
		attrs37 = (new int[] {
			16843015, 2130968730, 2130968740, 2130968741
		});
		// attrs38 holds 134 ids, thirteen rows of ten and a last row of four, which makes it the
		// longest array here. No attrsN_I field names any of its positions.
		attrs38 = (new int[] {
			16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 
			16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 
			16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968637, 2130968686, 
			2130968687, 2130968688, 2130968768, 2130968906, 2130968907, 2130968992, 2130969095, 2130969096, 2130969097, 2130969098, 
			2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969109, 
			2130969110, 2130969111, 2130969112, 2130969113, 2130969134, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 
			2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 
			2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 
			2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 
			2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 
			2130969291, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 
			2130969304, 2130969309, 2130969481, 2130969482, 2130969528, 2130969535, 2130969541, 2130969559, 2130969560, 2130969561, 
			2130969925, 2130969927, 2130969929, 2130969957
		});
		attrs39 = (new int[] {
			16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 
			16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 
			16843701, 16843702, 16843840, 16844091, 16844092, 2130968686, 2130968687, 2130968688, 2130968768, 2130968807, 
			2130968808, 2130968809, 2130968810, 2130968811, 2130968903, 2130968906, 2130968907, 2130969095, 2130969096, 2130969097, 
			2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 
			2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969134, 2130969238, 2130969246, 2130969247, 2130969248, 
			2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 
			2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 
			2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 
			2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 
			2130969289, 2130969290, 2130969291, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 
			2130969300, 2130969301, 2130969304, 2130969305, 2130969309
		});
		attrs40 = (new int[] {
			2130968909, 2130969540
		});
		attrs41 = (new int[] {
			16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 
			16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 
			16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 
			2130968637, 2130968686, 2130968687, 2130968688, 2130968768, 2130968902, 2130968906, 2130968907, 2130968975, 2130968992, 
			2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 
			2130969105, 2130969106, 2130969107, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969134, 2130969246, 
			2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 
			2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969265, 2130969266, 2130969267, 
			2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 
			2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969288, 
			2130969289, 2130969290, 2130969291, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 
			2130969300, 2130969301, 2130969304, 2130969309, 2130969481, 2130969482, 2130969528, 2130969535, 2130969541, 2130969561, 
			2130969927, 2130969929
		});
		attrs42 = (new int[] {
			2130969224, 2130969678
		});
		attrs43 = (new int[] {
			16842931, 2130969241, 2130969242, 2130969243, 2130969292, 2130969302, 2130969303
		});
		attrs44 = (new int[] {
			2130968645, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968958, 2130968959, 2130968960, 
			2130969425
		});
		attrs45 = (new int[] {
			2130968643, 2130968644, 2130968685, 2130968838, 2130968997, 2130969130, 2130969645, 2130969860
		});
		attrs46 = (new int[] {
			2130969013
		});
		attrs47 = (new int[] {
			2130968829, 2130969013, 2130969053, 2130969054, 2130969144, 2130969625, 2130969629
		});
		// attrs48 holds two ids, and attrs50 just below holds only attrs48's first id. attrs48_0
		// and attrs50_0 are both 0 and both select 2130968689. Using attrs48_1 on attrs50 would
		// exceed its length of 1 and throw.
		attrs48 = (new int[] {
			2130968689, 2130968690
		});
		attrs49 = (new int[] {
			16842766, 2130968666, 2130968667, 2130968705, 2130969013, 2130969029, 2130969068, 2130969069, 2130969144, 2130969159, 
			2130969416, 2130969555, 2130969582, 2130969608, 2130969616, 2130969625, 2130969945
		});
		attrs50 = (new int[] {
			2130968689
		});
		attrs51 = (new int[] {
			2130969212, 2130969315
		});
		attrs52 = (new int[] {
			2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122
		});
		attrs53 = (new int[] {
			16844082, 16844083, 16844095, 16844143, 16844144, 2130969114, 2130969123, 2130969124, 2130969125, 2130969934
		});
		// attrs54 holds three ids, and attrs54_0 through attrs54_2 name all of them. attrs54_2
		// selects the single larger id, 2130969128.
		attrs54 = (new int[] {
			16843017, 16843264, 2130969128
		});
		attrs55 = (new int[] {
			16842755, 16842960, 16842961
		});
		attrs56 = (new int[] {
			16842755, 16842961
		});
		attrs57 = (new int[] {
			16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 
			16844050, 16844051
		});
		attrs58 = (new int[] {
			16843173, 16844052
		});
		attrs59 = (new int[] {
			2130968631, 2130968702, 2130968724, 2130968925, 2130968946, 2130969174, 2130969175, 2130969176, 2130969177, 2130969510, 
			2130969584, 2130969585, 2130969587, 2130969959
		});
		attrs60 = (new int[] {
			2130969361, 2130969362, 2130969363, 2130969512, 2130969514, 2130969515, 2130969517, 2130969519
		});
		attrs61 = (new int[] {
			16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 
			16843770, 16843840, 2130968950, 2130969129, 2130969481, 2130969483, 2130969925, 2130969927, 2130969929
		});
		attrs62 = (new int[] {
			16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 
			2130968950, 2130969129, 2130969481, 2130969483, 2130969927, 2130969929, 2130969961, 2130969962, 2130969963, 2130969964, 
			2130969965
		});
		attrs63 = (new int[] {
			2130968950, 2130968992, 2130969129, 2130969222, 2130969483, 2130969528, 2130969530, 2130969531, 2130969532, 2130969533, 
			2130969639, 2130969927
		});
		attrs64 = (new int[] {
			16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 
			2130968950, 2130969129, 2130969481, 2130969483, 2130969927, 2130969929, 2130969960, 2130969961, 2130969962, 2130969963, 
			2130969964
		});
		attrs65 = (new int[] {
			2130969129, 2130969483, 2130969484, 2130969485, 2130969502, 2130969504, 2130969505, 2130969931, 2130969932, 2130969933, 
			2130969954, 2130969955, 2130969956
		});
		attrs66 = (new int[] {
			16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968686, 
			2130968687, 2130968688, 2130968768, 2130968906, 2130968907, 2130969134, 2130969246, 2130969247, 2130969248, 2130969249, 
			2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 
			2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 
			2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 
			2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 
			2130969291, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 
			2130969304, 2130969309, 2130969415, 2130969420, 2130969427, 2130969431
		});
		attrs67 = (new int[] {
			16842927, 16842948, 16843046, 16843047, 16843048, 2130968981, 2130968986, 2130969421, 2130969624
		});
		attrs68 = (new int[] {
			16842931, 16842996, 16842997, 16843137
		});
		attrs69 = (new int[] {
			2130969178, 2130969182
		});
		attrs70 = (new int[] {
			16843436, 16843437
		});
		attrs71 = (new int[] {
			2130968659, 2130968660, 2130968661, 2130968662, 2130968666
		});
		attrs72 = (new int[] {
			2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369
		});
		// attrs73 holds seven ids, and attrs73_0 through attrs73_6 name all of them. attrs73_2
		// selects 2130969005, the first entry after the two smaller ids.
		attrs73 = (new int[] {
			16843296, 16843916, 2130969005, 2130969632, 2130969633, 2130969634, 2130969635
		});
		// attrs74 holds 22 ids. Positions 0 to 16 and 19 to 21 are named, and positions 17 and 18
		// are not. attrs74_19 selects 2130969681. The same id sits at index 11 in attrs78 and at
		// index 9 in attrs116, and each of those arrays has its own field for it, which shows that
		// a field only works with the array it belongs to.
		attrs74 = (new int[] {
			16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968666, 2130968667, 2130968934, 2130969013, 
			2130969160, 2130969162, 2130969163, 2130969164, 2130969166, 2130969167, 2130969582, 2130969608, 2130969616, 2130969681, 
			2130969682, 2130969900
		});
		// attrs75 holds four ids, and attrs75_0 through attrs75_3 name all of them.
		attrs75 = (new int[] {
			16842766, 2130968773, 2130969605, 2130969638
		});
		// attrs76 holds 11 ids. Positions 1 to 5 and 7 to 10 are named, and positions 0 and 6 are
		// not. attrs76_7 selects 2130969566, and attrs76_10 selects the last id, 2130969978.
		attrs76 = (new int[] {
			16843277, 2130968666, 2130968963, 2130968964, 2130968965, 2130968966, 2130969497, 2130969566, 2130969976, 2130969977, 
			2130969978
		});
		// attrs77 holds ten ids, and attrs77_0 through attrs77_9 name all of them. The first four
		// come from the lower numeric range.
		attrs77 = (new int[] {
			16843191, 16843192, 16843193, 16843194, 2130969193, 2130969205, 2130969206, 2130969213, 2130969214, 2130969219
		});
		// attrs78 holds 13 ids. Positions 0 to 7 and 11 to 12 are named, and positions 8 to 10 are
		// not. attrs78_12 selects the last id, 2130969682.
		attrs78 = (new int[] {
			16843237, 2130968752, 2130968775, 2130968777, 2130968778, 2130968779, 2130968780, 2130969582, 2130969608, 2130969616, 
			2130969672, 2130969681, 2130969682
		});
		// attrs79 holds 11 ids. Every position except 5 is named, and position 5 holds 2130968740.
		// attrs82 places that same id at index 0 under attrs82_0. attrs79_10 selects 2130969947,
		// which is also attrs82[1] and the only entry of attrs127.
		attrs79 = (new int[] {
			16843015, 2130968730, 2130968732, 2130968734, 2130968735, 2130968740, 2130968767, 2130968782, 2130969031, 2130969038, 
			2130969947
		});
		attrs80 = (new int[] {
			2130969673, 2130969674
		});
		attrs81 = (new int[] {
			2130968982, 2130968984, 2130968985, 2130968987, 2130969231
		});
		attrs82 = (new int[] {
			2130968740, 2130969947
		});
		// attrs83 holds two ids, but only position 0 has a field, attrs83_0. Position 1 must be
		// given as a plain number.
		attrs83 = (new int[] {
			2130969608, 2130969616
		});
		attrs84 = (new int[] {
			2130969863, 2130969864, 2130969865, 2130969866, 2130969918, 2130969919, 2130969920
		});
		// attrs85 and attrs86 each hold three ids, all named, and they differ only at index 0. So
		// attrs85_1 and attrs86_1 both select 16844159, and attrs85_2 and attrs86_2 both select
		// 2130969314.
		attrs85 = (new int[] {
			16843958, 16844159, 2130969314
		});
		attrs86 = (new int[] {
			16842804, 16844159, 2130969314
		});
		attrs87 = (new int[] {
			2130968666, 2130968817, 2130969223
		});
		// attrs88 holds five ids, and attrs88_0 through attrs88_4 name all of them.
		attrs88 = (new int[] {
			2130969334, 2130969336, 2130969491, 2130969690, 2130969886
		});
		attrs89 = (new int[] {
			16842766, 16842960, 16843156, 16843230, 16843231, 16843232
		});
		attrs90 = (new int[] {
			16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 
			16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968630, 2130968910, 2130969166, 2130969167, 
			2130969500, 2130969622, 2130969908
		});
		attrs91 = (new int[] {
			16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969554, 2130969683
		});
		attrs92 = (new int[] {
			2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440
		});
		attrs93 = (new int[] {
			2130968634, 2130968637, 2130968992, 2130969480, 2130969482, 2130969528, 2130969559, 2130969560, 2130969561, 2130969927
		});
		attrs94 = (new int[] {
			2130969503, 2130969506
		});
		attrs95 = (new int[] {
			2130968640, 2130968947, 2130969238, 2130969441, 2130969481, 2130969626
		});
		attrs96 = (new int[] {
			2130968967, 2130969239
		});
		attrs97 = (new int[] {
			2130969791, 2130969792, 2130969793
		});
		// attrs98 holds five ids, all named. attrs98_2 selects 16843173, which is also the first
		// entry of attrs36 and attrs58.
		attrs98 = (new int[] {
			16843093, 16843097, 16843173, 2130969360, 2130969608
		});
		// attrs99 holds 16 ids, and attrs99_0 through attrs99_15 name all of them. attrs99_1
		// selects 2130968666, an id that also appears in many other arrays at different positions.
		attrs99 = (new int[] {
			2130968615, 2130968666, 2130969013, 2130969191, 2130969192, 2130969197, 2130969198, 2130969202, 2130969203, 2130969204, 
			2130969216, 2130969217, 2130969218, 2130969219, 2130969228, 2130969422
		});
		attrs100 = (new int[] {
			2130969137, 2130969200, 2130969424, 2130969512, 2130969517, 2130969519, 2130969608, 2130969616
		});
		attrs101 = (new int[] {
			16842931, 16842964, 16842973, 16843039, 2130968708, 2130968984, 2130968985, 2130969003, 2130969013, 2130969137, 
			2130969192, 2130969194, 2130969196, 2130969197, 2130969198, 2130969199, 2130969204, 2130969205, 2130969206, 2130969207, 
			2130969208, 2130969209, 2130969210, 2130969211, 2130969215, 2130969217, 2130969219, 2130969220, 2130969422, 2130969608, 
			2130969616, 2130969684, 2130969685, 2130969686, 2130969687, 2130969909
		});
		attrs102 = (new int[] {
			2130968814, 2130969789
		});
		attrs103 = (new int[] {
			2130968647, 2130968989, 2130968990, 2130968991, 2130969313, 2130969411, 2130969419, 2130969486, 2130969495, 2130969508, 
			2130969583, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969910, 2130969911, 2130969912
		});
		attrs104 = (new int[] {
			16843126, 16843465, 2130969509
		});
		attrs105 = (new int[] {
			2130969669
		});
		attrs106 = (new int[] {
			16842972, 16843551, 2130969280, 2130969481, 2130969957
		});
		attrs107 = (new int[] {
			2130969392
		});
		attrs108 = (new int[] {
			2130969429, 2130969949
		});
		attrs109 = (new int[] {
			2130969511, 2130969518
		});
		attrs110 = (new int[] {
			16842948, 16842987, 16842993, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969240, 2130969581, 
			2130969644, 2130969659
		});
		attrs111 = (new int[] {
			2130969186
		});
		attrs112 = (new int[] {
			2130968696
		});
		attrs113 = (new int[] {
			16842804, 16843087, 16843088, 2130968666, 2130968968, 2130968971, 2130969013, 2130969127, 2130969145, 2130969491, 
			2130969681, 2130969682, 2130969884
		});
		attrs114 = (new int[] {
			16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968635, 2130968636, 2130968649, 
			2130968656, 2130968666, 2130968819, 2130968900, 2130968970, 2130969132, 2130969137, 2130969145, 2130969168, 2130969237, 
			2130969562, 2130969563, 2130969593, 2130969594, 2130969595, 2130969688, 2130969697, 2130969946, 2130969958
		});
		// attrs115 holds ten ids, and attrs115_0 through attrs115_9 name all of them.
		attrs115 = (new int[] {
			2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939
		});
		// attrs116 holds 11 ids. Positions 0 to 6, 9 and 10 are named, and positions 7 and 8 are
		// not. attrs116_9 selects 2130969681 and attrs116_10 selects 2130969682.
		attrs116 = (new int[] {
			2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130969608, 2130969616, 2130969681, 
			2130969682
		});
		// attrs117 holds eight ids, and only positions 2 to 6 are named. attrs117_2 selects
		// 16843840, the third of the three smaller ids. Positions 0, 1 and 7 have no field.
		attrs117 = (new int[] {
			16843039, 16843040, 16843840, 2130968666, 2130968691, 2130968928, 2130969608, 2130969616
		});
		attrs118 = (new int[] {
			16842766, 16842788, 16843078, 16843486, 16843487, 2130969135, 2130969136, 2130969226, 2130969227, 2130969430, 
			2130969861, 2130969862, 2130969867, 2130969868, 2130969869, 2130969873, 2130969874, 2130969875, 2130969879, 2130969880, 
			2130969881, 2130969914, 2130969915, 2130969916, 2130969921
		});
		attrs119 = (new int[] {
			2130969641, 2130969642, 2130969643
		});
		// attrs120 holds ten ids, and attrs120_0 through attrs120_9 name all of them.
		attrs120 = (new int[] {
			16843039, 2130968613, 2130968638, 2130968663, 2130968666, 2130968667, 2130969013, 2130969412, 2130969608, 2130969616
		});
		attrs121 = (new int[] {
			16842930, 16843126, 16843131, 16843362, 2130969549
		});
		attrs122 = (new int[] {
			16842960, 2130968908
		});
		// Same six ids as attrs8, in the same order, but built as a separate array, so the two can
		// be changed independently.
		attrs123 = (new int[] {
			16843036, 16843156, 16843157, 16843158, 16843532, 16843533
		});
		attrs124 = (new int[] {
			16843161
		});
		attrs125 = (new int[] {
			2130968972
		});
		attrs126 = (new int[] {
			16843044, 16843045, 16843074, 2130969627, 2130969652, 2130969756, 2130969757, 2130969759, 2130969870, 2130969871, 
			2130969872, 2130969913, 2130969923, 2130969924
		});
		attrs127 = (new int[] {
			2130969947
		});
		attrs128 = (new int[] {
			16842754, 16842994, 16843087
		});
		attrs129 = (new int[] {
			2130969760, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 
			2130969770, 2130969771, 2130969772, 2130969773, 2130969774, 2130969775, 2130969776, 2130969777, 2130969778, 2130969779, 
			2130969780, 2130969781, 2130969783, 2130969784, 2130969786, 2130969787, 2130969788
		});
		// attrs130 holds 16 ids. Positions 0 to 10, 12 and 14 are named. attrs130_12 selects
		// 2130969115 and attrs130_14 selects 2130969794. In attrs18 those same ids sit at indexes
		// 16 and 20.
		attrs130 = (new int[] {
			16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 
			16843692, 16844165, 2130969115, 2130969124, 2130969794, 2130969849
		});
		// attrs131 holds a single id, which is read through attrs131_0.
		attrs131 = (new int[] {
			2130969844
		});
		attrs132 = (new int[] {
			16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968713, 2130968714, 2130968715, 
			2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968940, 2130968941, 
			2130968942, 2130968943, 2130968944, 2130968945, 2130968948, 2130968949, 2130969019, 2130969020, 2130969021, 2130969022, 
			2130969023, 2130969024, 2130969025, 2130969026, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 
			2130969039, 2130969040, 2130969044, 2130969139, 2130969140, 2130969141, 2130969142, 2130969148, 2130969149, 2130969150, 
			2130969151, 2130969523, 2130969524, 2130969525, 2130969526, 2130969527, 2130969537, 2130969538, 2130969539, 2130969551, 
			2130969552, 2130969553, 2130969608, 2130969616, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 
			2130969668, 2130969694, 2130969695, 2130969696
		});
		// attrs133 holds three ids, all named. Its first id, 16842804, also opens attrs17,
		// attrs18, attrs29, attrs86, attrs113, attrs114 and attrs135.
		attrs133 = (new int[] {
			16842804, 2130969027, 2130969028
		});
		attrs134 = (new int[] {
			16842927, 16843072, 2130968731, 2130968827, 2130968828, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 
			2130968916, 2130969333, 2130969335, 2130969413, 2130969422, 2130969489, 2130969490, 2130969549, 2130969689, 2130969691, 
			2130969692, 2130969885, 2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969896, 2130969897
		});
		attrs135 = (new int[] {
			16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968666
		});
		attrs136 = (new int[] {
			16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 
			16843840, 2130969925
		});
		attrs137 = (new int[] {
			16842960, 2130968655, 2130968904, 2130968905, 2130969008, 2130969239, 2130969478, 2130969528, 2130969660, 2130969926, 
			2130969928
		});
		attrs138 = (new int[] {
			2130968908, 2130969575, 2130969576, 2130969577, 2130969578
		});
		attrs139 = (new int[] {
			16842752, 16842970, 2130969513, 2130969516, 2130969859
		});
		attrs140 = (new int[] {
			16842964, 2130968666, 2130968667
		});
		attrs141 = (new int[] {
			16842948
		});
		// attrs142 is the last array assigned and has no named positions. Once this assignment
		// finishes, the static block ends and every attrsN reference is non-null.
		attrs142 = (new int[] {
			16842960, 16842994, 16842995
		});
	}
}
