/*
 * Launch-screen contract that forwards a Dexter permission-rationale request with its token, which
 * must be continued or cancelled for the request to finish. It then either moves on to home or
 * opens an update download URL.
 */
package cn.taltelor.haoyi.doctor.view.IView;

import cn.taltelor.haoyi.doctor.view.base.IBaseProgressView;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;

public interface IWelcomeView extends IBaseProgressView {

    void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token);

    void goHome();

    void openUpdate(String downloadUrl);
}
