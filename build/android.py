#!/usr/bin/env python3
# Android build steps that Maven lacks. Usage: android.py TARGET_DIR FRAMEWORK_RES_APK
# 1. unpacks each AAR that copy-dependencies put in TARGET/aar-files into TARGET/aar/<name>/ and
#    its classes.jar (and libs/*.jar) into TARGET/classes, so both compilers and the tests see them
#    (META-INF/*.kotlin_module included: Kotlin finds top-level functions through it);
# 2. makes the AAR resources fit Debian's aapt (aar-res-prep.py);
# 3. runs aapt: R.java for the app and every AAR's package, and the resource APK Robolectric reads.
import glob, io, os, re, subprocess, sys, zipfile

target, framework = sys.argv[1], sys.argv[2]
here = os.path.dirname(os.path.abspath(__file__))
aars = os.path.join(target, 'aar')
classes = os.path.join(target, 'classes')
fresh = False
for aar in sorted(glob.glob(os.path.join(target, 'aar-files', '*.aar'))):
    out = os.path.join(aars, os.path.basename(aar)[:-4])
    if os.path.isdir(out):
        continue
    fresh = True
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as j:
                j.extractall(classes, [n for n in j.namelist() if n != 'META-INF/MANIFEST.MF'])
if fresh:
    subprocess.run([sys.executable, os.path.join(here, 'aar-res-prep.py'), aars], check=True)

res, packages = [], []
for d in sorted(glob.glob(os.path.join(aars, '*'))):
    manifest = os.path.join(d, 'AndroidManifest.xml')
    if os.path.exists(manifest):
        m = re.search(r'package="([^"]+)"', open(manifest).read())
        if m and m.group(1) not in packages:
            packages.append(m.group(1))
    if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res')):
        res += ['-S', os.path.join(d, 'res')]
gen = os.path.join(target, 'generated-sources', 'r')
os.makedirs(gen, exist_ok=True)
subprocess.run(['aapt', 'package', '-f', '-m', '-J', gen, '-M', 'src/main/AndroidManifest.xml',
                '-S', 'src/main/res'] + res + ['--auto-add-overlay', '--extra-packages', ':'.join(packages),
                '-I', framework, '-F', os.path.join(target, 'resources.ap_')], check=True)
