// Stand-in for the crash-report SDK's file store: a kit's folder under the app's files dir.
package a.a.a.a.a.f;

import a.a.a.a.Kit;

import java.io.File;

public final class FileStore {
    private final Kit kit;

    public FileStore(Kit kit) {
        this.kit = kit;
    }

    /** The kit's folder, created if missing. */
    public File getFilesDir() {
        File folder = new File(kit.context.getFilesDir(), kit.getClass().getName());
        folder.mkdirs();
        return folder;
    }
}
