/*
 * Forty-three int ids whose values cover every integer from 2131099648 to 2131099690 exactly once.
 * They are listed out of order, so the number in a field's name says nothing about where its value
 * ranks.
 */
package com.melvinia.libso;

public final class StringIds {
	/**
	 * Neighbouring names do not hold neighbouring values: stringRes1 and stringRes2 differ by 28.
	 */
	public static int stringRes1 = 2131099657;
	public static int stringRes2 = 2131099685;
	public static int stringRes3 = 2131099658;
	public static int stringRes4 = 2131099673;
	public static int stringRes5 = 2131099654;
	public static int stringRes6 = 2131099655;
	public static int stringRes7 = 2131099671;
	public static int stringRes8 = 2131099674;
	public static int stringRes9 = 2131099676;
	/**
	 * stringRes10 holds the highest value, 2131099690, while stringRes13 below holds the lowest,
	 * 2131099648.
	 */
	public static int stringRes10 = 2131099690;
	public static int stringRes11 = 2131099656;
	public static int stringRes12 = 2131099689;
	public static int stringRes13 = 2131099648;
	public static int stringRes14 = 2131099667;
	public static int stringRes15 = 2131099675;
	public static int stringRes16 = 2131099669;
	public static int stringRes17 = 2131099653;
	public static int stringRes18 = 2131099677;
	public static int stringRes19 = 2131099679;
	public static int stringRes20 = 2131099678;
	public static int stringRes21 = 2131099661;
	public static int stringRes22 = 2131099663;
	public static int stringRes23 = 2131099662;
	public static int stringRes24 = 2131099670;
	public static int stringRes25 = 2131099649;
	public static int stringRes26 = 2131099651;
	public static int stringRes27 = 2131099650;
	public static int stringRes28 = 2131099652;
	public static int stringRes29 = 2131099681;
	public static int stringRes30 = 2131099682;
	public static int stringRes31 = 2131099684;
	public static int stringRes32 = 2131099680;
	public static int stringRes33 = 2131099688;
	public static int stringRes34 = 2131099687;
	public static int stringRes35 = 2131099683;
	public static int stringRes36 = 2131099686;
	public static int stringRes37 = 2131099664;
	public static int stringRes38 = 2131099666;
	public static int stringRes39 = 2131099665;
	public static int stringRes40 = 2131099672;
	public static int stringRes41 = 2131099668;
	public static int stringRes42 = 2131099659;
	public static int stringRes43 = 2131099660;
}
