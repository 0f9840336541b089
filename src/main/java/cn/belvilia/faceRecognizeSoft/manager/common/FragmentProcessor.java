package cn.belvilia.faceRecognizeSoft.manager.common;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.belvilia.faceRecognizeSoft.manager.BaseFragment;

/**
 * Opens and closes full-screen fragments in one container.
 */
public class FragmentProcessor {

    private final FragmentManager fragmentManager;
    private final int containerId;

    public FragmentProcessor(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * Creates the fragment with its no-argument constructor and opens it.
     */
    public void startFragment(Class<? extends BaseFragment> fragmentClass, Object args, boolean addToBackStack) {
        BaseFragment fragment;
        try {
            fragment = fragmentClass.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create " + fragmentClass.getName(), e);
        }
        startFragment(fragment, args, addToBackStack);
    }

    /**
     * Adds the fragment to the container, tagged with its class name. A Bundle args becomes its
     * arguments.
     */
    public void startFragment(BaseFragment fragment, Object args, boolean addToBackStack) {
        if (args instanceof Bundle && !fragment.isAdded()) {
            fragment.setArguments((Bundle) args);
        }
        String tag = fragment.getClass().getName();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(containerId, fragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Closes the fragment; with finishAll, every fragment on the back stack is closed too.
     */
    public void finishFragment(BaseFragment fragment, boolean finishAll) {
        if (finishAll) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        remove(fragment);
    }

    /**
     * Closes the fragment; with finishAll, the back stack is popped down to and including tag.
     */
    public void finishFragment(BaseFragment fragment, boolean finishAll, String tag) {
        if (finishAll && tag != null) {
            fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        remove(fragment);
    }

    /**
     * Pops the back stack down to and including tag, then closes the fragment.
     */
    public void finishFragment(BaseFragment fragment, String tag) {
        finishFragment(fragment, true, tag);
    }

    private void remove(BaseFragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
