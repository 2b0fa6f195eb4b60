// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2, not served), on the served RxJava 2.
// requestEach answers each permission with its current state (ContextCompat.checkSelfPermission,
// ActivityCompat.shouldShowRequestPermissionRationale); it shows no system prompt.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                List<Permission> answers = new ArrayList<>();
                for (String name : permissions) {
                    boolean granted = ContextCompat.checkSelfPermission(activity, name)
                            == PackageManager.PERMISSION_GRANTED;
                    boolean rationale = !granted
                            && ActivityCompat.shouldShowRequestPermissionRationale(activity, name);
                    answers.add(new Permission(name, granted, rationale));
                }
                return Observable.fromIterable(answers);
            }
        });
    }
}
