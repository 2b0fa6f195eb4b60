// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2, not served), on the served RxJava 2.
// requestEach answers a granted permission at once; the others it requests through the activity from
// a headless fragment, as the library does (the system prompt), and answers from the reply
// (ActivityCompat.shouldShowRequestPermissionRationale for the rationale).
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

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
                List<String> asked = new ArrayList<>();
                for (String name : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                        answers.add(new Permission(name, true, false));
                    } else {
                        asked.add(name);
                    }
                }
                if (asked.isEmpty()) {
                    return Observable.fromIterable(answers);
                }
                Prompt prompt = new Prompt();
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(prompt, "RxPermissions").commitNow();
                prompt.requestPermissions(asked.toArray(new String[0]), 42);
                return Observable.fromIterable(answers).concatWith(prompt.answers);
            }
        });
    }

    /** The headless fragment that asks and receives the reply. */
    public static class Prompt extends Fragment {

        final PublishSubject<Permission> answers = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            for (int i = 0; i < names.length; i++) {
                answers.onNext(new Permission(names[i], results[i] == PackageManager.PERMISSION_GRANTED,
                        shouldShowRequestPermissionRationale(names[i])));
            }
            answers.onComplete();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
