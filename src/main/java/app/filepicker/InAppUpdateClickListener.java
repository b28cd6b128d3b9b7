package app.filepicker;

import android.view.View;

import com.talvador.videoconverter.videocompressor.screens.FolderListWithSearch.MRFilePickerActivity;

/**
 * updateManager must hold a d.i.b.e.a.a.f_2 instance, or the cast throws on click.
 */
public class InAppUpdateClickListener implements View.OnClickListener {
    public final MRFilePickerActivity pickerActivity;

    public InAppUpdateClickListener(MRFilePickerActivity pickerActivity) {
        this.pickerActivity = pickerActivity;
    }

    @Override
    public void onClick(View v) {
        // Ask the update service to complete the downloaded update
        d.i.b.e.a.a.f_2 manager = (d.i.b.e.a.a.f_2) pickerActivity.updateManager;
        d.i.b.e.a.a.q service = manager.a;
        String packageName = manager.b.getPackageName();
        // When service.a is null, only the static q.a() runs and no request is submitted.
        if (service.a == null) {
            d.i.b.e.a.a.q.a();
        } else {
            d.i.b.e.a.a.q.e.a(4, "completeUpdate(%s)", new Object[]{packageName});
            d.i.b.e.a.h.m task = new d.i.b.e.a.h.m<>();
            service.a.a(new d.i.b.e.a.a.m(service, task, task, packageName));
        }
    }
}
