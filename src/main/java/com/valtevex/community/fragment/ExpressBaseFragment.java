/*
 * Base fragment that passes a Bundle to new instances as their arguments and, on creation, copies
 * the attached arguments into args for subclasses.
 */
package com.valtevex.community.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class ExpressBaseFragment extends Fragment {
	protected Bundle args;

	public static <T extends Fragment> T newInstance(Class fragmentClass, Bundle args)
	{
		T result = null;

		try {
			result = (T) fragmentClass.newInstance();
		} catch (java.lang.InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		result.setArguments(args);
		return result;
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // args stays null until this runs.
        args = getArguments();
    }

}
