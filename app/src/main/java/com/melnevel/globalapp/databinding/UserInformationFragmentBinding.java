/*
 * Holds typed references to the views of the user_information_fragment layout and the bindable
 * UserInformationViewModel; setUserModel is left abstract. Its static inflate and bind methods
 * create or attach a binding through ViewDataBinding, using either the default
 * DataBindingComponent or one passed in.
 */
package com.melnevel.globalapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.igs620.model.UserInformationViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UserInformationFragmentBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatarImageView;
    @NonNull
    public final ImageView editButton;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvGigantic;
    @NonNull
    public final TextView tvGigantic1;
    @NonNull
    public final TextView tvHeight;
    @NonNull
    public final TextView tvWeight;
    @Bindable
    protected UserInformationViewModel mUserModel;
    /**
     * _localFieldCount tells ViewDataBinding how many observables will be registered; the view
     * arguments are stored unchanged in the public final fields.
     */
    protected UserInformationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView avatarImageView, ImageView editButton, ImageView ivBack, TextView tvGigantic, TextView tvGigantic1, TextView tvHeight, TextView tvWeight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImageView = avatarImageView;
        this.editButton = editButton;
        this.ivBack = ivBack;
        this.tvGigantic = tvGigantic;
        this.tvGigantic1 = tvGigantic1;
        this.tvHeight = tvHeight;
        this.tvWeight = tvWeight;
    }
    public abstract void setUserModel(@Nullable UserInformationViewModel UserModel);
    @Nullable
    public UserInformationViewModel getUserModel() {
        return mUserModel;
    }
    @NonNull
    public static UserInformationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with the default component; with attachToParent true, the inflated root is
        // added to parent.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserInformationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<UserInformationFragmentBinding>inflateInternal(inflater, com.melnevel.globalapp.R.layout.user_information_fragment, parent, attachToParent, component);
    }
    @NonNull
    public static UserInformationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserInformationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the returned root is not added to any view
        // group.
        return ViewDataBinding.<UserInformationFragmentBinding>inflateInternal(inflater, com.melnevel.globalapp.R.layout.user_information_fragment, null, false, component);
    }
    public static UserInformationFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UserInformationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from the user_information_fragment layout; the result is cast to this
        // type.
        return (UserInformationFragmentBinding)bind(component, view, com.melnevel.globalapp.R.layout.user_information_fragment);
    }
}
