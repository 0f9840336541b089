/*
 * Declares the navigation contract for fragments: overloads that start a fragment from a class or
 * from an existing instance, optionally with a params object, an id and a back-stack flag, and
 * overloads that finish one fragment, optionally all of them, or the ones tied to an id.
 */
package cn.belvilia.faceRecognizeSoft.manager.common;

import cn.belvilia.faceRecognizeSoft.manager.BaseFragment;

public interface FragmentManagerInterface {
	public void startFragment(Class<? extends BaseFragment> clazz,
			boolean addToBackStack);

	public void startFragment(Class<? extends BaseFragment> clazz);

	public void startFragment(Class<? extends BaseFragment> clazz, Object params,
			boolean addToBackStack);

	public void startFragment(BaseFragment fragment, Object params,
			boolean addToBackStack);

	public void startFragment(BaseFragment fragment, String id, Object params,
			boolean addToBackStack);

	public void finishFragment(BaseFragment fragment, boolean isFinishAllFragment);

	public void finishFragment(BaseFragment fragment,
			boolean isFinishAllFragment, String id);

	public void finishFragment(BaseFragment fragment, String id);

	public void finishFragmentByFlag(String id);
}
