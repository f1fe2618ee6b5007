#!/usr/bin/env python3
"""Android resource step for a Maven-only build (no Gradle, no Android SDK).

Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs to
target/aars/main (compile+runtime) and target/aars/test (test-only).

1. installs Debian's aapt + android-framework-res if missing (root only)
2. unpacks every AAR: classes.jar and libs/*.jar -> target/classes (main) or target/test-classes (test),
   res/ + AndroidManifest.xml -> target/android/aar/<name>/
3. rewrites the few aapt2-only constructs of newer AARs so that aapt v1 accepts them
4. builds a compile-time-only supplement of the "android" package (API 30-35 attrs/colors, e.g. android:lStar)
5. pins every resource that a committed R.java names (and res/ or an AAR defines) to that id with a generated
   public.xml, runs aapt v1 over app res + all AAR res -> target/android/resources.ap_ + R.java for every package;
   copies only the packages without a committed R.java to target/generated-sources/aapt-r
6. writes a merged manifest (app + library <application> children) and
   target/test-classes/com/android/tools/test_config.properties for Robolectric
"""
import argparse, glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

FW = '/usr/share/android-framework-res/framework-res.apk'
A = '{http://schemas.android.com/apk/res/android}'
T = '{http://schemas.android.com/tools}'

ap = argparse.ArgumentParser()
ap.add_argument('--basedir', required=True)
ap.add_argument('--target', required=True)
args = ap.parse_args()
base, tgt = os.path.abspath(args.basedir), os.path.abspath(args.target)
out = os.path.join(tgt, 'android')


def run(cmd, **kw):
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True, **kw)
    if r.returncode != 0:
        sys.stderr.write(' '.join(cmd)[:2000] + '\n' + '\n'.join(
            l for l in r.stdout.splitlines() if 'ResourceType W' not in l and 'Package not found' not in l) + '\n')
        sys.exit(r.returncode)
    return r.stdout


# 1. tools
if not shutil.which('aapt') or not os.path.exists(FW):
    if os.geteuid() != 0:
        sys.exit('aapt / android-framework-res missing: apt-get install aapt android-framework-res')
    env = dict(os.environ, DEBIAN_FRONTEND='noninteractive')
    subprocess.run(['apt-get', 'update', '-q'], check=True, env=env, stdout=subprocess.DEVNULL)
    subprocess.run(['apt-get', 'install', '-y', '-q', 'aapt', 'android-framework-res'], check=True, env=env,
                   stdout=subprocess.DEVNULL)

# 2. unpack AARs
shutil.rmtree(out, ignore_errors=True)
os.makedirs(out)
libs = []  # (name, resdir, manifest, package)
for scope, classes_dir in (('main', 'classes'), ('test', 'test-classes')):
    cdir = os.path.join(tgt, classes_dir)
    os.makedirs(cdir, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(tgt, 'aars', scope, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        d = os.path.join(out, 'aar', name)
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if n.startswith('res/') or n == 'AndroidManifest.xml' or n == 'R.txt':
                    z.extract(n, d)
                elif n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    z.extract(n, d)
                    with zipfile.ZipFile(os.path.join(d, n)) as cj:
                        for e in cj.namelist():
                            # *.kotlin_module lets Kotlin find the top-level functions of the package facades
                            if (e.endswith('.class') and not e.startswith('META-INF/')) or e.endswith('.kotlin_module'):
                                cj.extract(e, cdir)
        man = os.path.join(d, 'AndroidManifest.xml')
        pkg = ET.parse(man).getroot().get('package') if os.path.exists(man) else None
        res = os.path.join(d, 'res')
        if scope == 'main':
            libs.append((name, res if os.path.isdir(res) and os.listdir(res) else None, man, pkg))

# 3. aapt2-only constructs -> aapt v1
fwd_ids = set()
for name, res, _, _ in libs:
    if not res:
        continue
    macros = {}
    for v in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(v, encoding='utf-8').read()):
            macros[m.group(1)] = m.group(2).strip()
    for f in glob.glob(os.path.join(res, '**', '*.xml'), recursive=True):
        s = o = open(f, encoding='utf-8').read()
        if macros:  # <macro> (Material >= 1.9): inline @macro/x, drop the definitions
            s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
            s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], s)
        if '/values' in f:
            # <id name="x"/> short form (lifecycle, savedstate, activity ...)
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            # format= on a framework attr inside declare-styleable (constraintlayout 2.1.x)
            s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
            s = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', s)
            # <dimen>30%</dimen> (Material 1.12)
            s = re.sub(r'<dimen name="([^"]+)">\s*(-?[0-9.]+%p?)\s*</dimen>',
                       r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        else:
            # forward references "@id/x" before "@+id/x" in the same layout: declare all such ids
            fwd_ids.update(re.findall(r'"@id/([A-Za-z0-9_.]+)"', s))
        if s != o:
            open(f, 'w', encoding='utf-8').write(s)
# ids used by the app's own layouts/menus: aapt v1 checks public.xml <public type="id"> before it reads layouts
for f in glob.glob(os.path.join(base, 'src', 'main', 'res', '**', '*.xml'), recursive=True):
    if '/values' not in f:
        fwd_ids.update(re.findall(r'"@\+?id/([A-Za-z0-9_.]+)"', open(f, encoding='utf-8').read()))
extra = os.path.join(out, 'extra-res')
os.makedirs(os.path.join(extra, 'values'))
with open(os.path.join(extra, 'values', 'aapt1_ids.xml'), 'w') as f:
    f.write('<resources>\n' + ''.join(f'  <item type="id" name="{i}"/>\n' for i in sorted(fwd_ids)) + '</resources>\n')

# committed R.java files (app + androidx.recyclerview): their ids are the ones the code was compiled with
committed = {}  # package -> {(type, name): id}
for rj in glob.glob(os.path.join(base, 'src', 'main', 'java', '**', 'R.java'), recursive=True):
    txt = open(rj, encoding='utf-8').read()
    pkg = re.search(r'^package ([\w.]+);', txt, re.M).group(1)
    ids, typ = {}, None
    for line in txt.splitlines():
        m = re.search(r'class (\w+)', line)
        if m:
            typ = m.group(1)
        m = re.search(r'static int (\w+) = (\d+);', line)
        if m and typ != 'styleable':
            ids[(typ, m.group(1))] = int(m.group(2))
    committed[pkg] = ids

# resources defined anywhere aapt will read: only those may be pinned
defined = {('id', i) for i in fwd_ids}
for resdir in [os.path.join(base, 'src', 'main', 'res')] + [r for _, r, _, _ in libs if r]:
    for d in os.listdir(resdir):
        rtype = d.split('-')[0]
        for f in os.listdir(os.path.join(resdir, d)):
            path = os.path.join(resdir, d, f)
            if rtype != 'values':
                defined.add((rtype, f.split('.')[0]))
                continue
            x = open(path, encoding='utf-8').read()
            for t, n in re.findall(r'<(string-array|integer-array|array|\w+) name="([^"]+)"', x):
                t = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': None}.get(t, t)
                if t == 'item':
                    continue
                if t:
                    defined.add((t, n.replace('.', '_')))
            for n in re.findall(r'<attr [^>]*?name="([^":]+)"', x):
                defined.add(('attr', n))
            for t, n in re.findall(r'<item type="(\w+)" name="([^"]+)"', x):
                defined.add((t, n))
            for n, t in re.findall(r'<item name="([^"]+)" type="(\w+)"', x):
                defined.add((t, n))
public = sorted({(t, n, i) for ids in committed.values() for (t, n), i in ids.items() if (t, n) in defined}, key=lambda e: e[2])
names = {}  # R field name -> resource name (style names use dots)
for resdir in [os.path.join(base, 'src', 'main', 'res')]:
    for v in glob.glob(os.path.join(resdir, 'values*', '*.xml')):
        for n in re.findall(r'<style name="([^"]+)"', open(v, encoding='utf-8').read()):
            names[('style', n.replace('.', '_'))] = n
with open(os.path.join(extra, 'values', 'public.xml'), 'w') as f:
    f.write('<resources>\n' + ''.join(f'  <public type="{t}" name="{names.get((t, n), n)}" id="0x{i:08x}"/>\n'
                                       for t, n, i in public) + '</resources>\n')

# 4. framework supplement (package id 0x01, only used by aapt for name->id lookup)
sup_src = os.path.join(base, 'tools', 'fw-supplement')
sup = os.path.join(out, 'fw-supplement.apk')
run(['aapt', 'package', '-x', '-f', '-M', os.path.join(sup_src, 'AndroidManifest.xml'),
     '-S', os.path.join(sup_src, 'res'), '-F', sup])

# 5. aapt
app_manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
app_pkg = ET.parse(app_manifest).getroot().get('package')
rall = os.path.join(out, 'r-all')
os.makedirs(rall)
assets = os.path.join(base, 'src', 'main', 'assets')
if not os.path.isdir(assets):
    assets = os.path.join(out, 'assets')
    os.makedirs(assets)
lib_pkgs = sorted({p for _, r, _, p in libs if r and p and p != app_pkg})
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', app_manifest, '-S', os.path.join(base, 'src', 'main', 'res')]
for _, r, _, _ in libs:
    if r:
        cmd += ['-S', r]
cmd += ['-S', extra, '-A', assets, '--extra-packages', ':'.join(lib_pkgs),
        '-I', FW, '-I', sup, '-J', rall, '-F', os.path.join(out, 'resources.ap_')]
run(cmd)
rout = os.path.join(tgt, 'generated-sources', 'aapt-r')
shutil.rmtree(rout, ignore_errors=True)
for p in lib_pkgs:
    if p in committed:
        continue
    src = os.path.join(rall, *p.split('.'), 'R.java')
    dst = os.path.join(rout, *p.split('.'), 'R.java')
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    shutil.copy(src, dst)

# 6. merged manifest (simple: app manifest + library components/permissions; same-name elements merged)
ET.register_namespace('android', A[1:-1])
ET.register_namespace('tools', T[1:-1])
app = ET.parse(app_manifest)
root = app.getroot()
application = root.find('application')
removed = {(e.tag, e.get(A + 'name')) for e in root.iter() if e.get(T + 'node') == 'remove'}


def merge_children(dst, src):
    for c in src:
        key = (c.tag, c.get(A + 'name'))
        if key in removed:
            continue
        same = [e for e in dst if e.tag == c.tag and c.get(A + 'name') and e.get(A + 'name') == c.get(A + 'name')]
        if same:
            merge_children(same[0], c)
        else:
            dst.append(c)


for _, _, man, _ in libs:
    if not os.path.exists(man):
        continue
    txt = open(man, encoding='utf-8').read().replace('${applicationId}', app_pkg)
    lroot = ET.fromstring(txt)
    for c in lroot:
        if c.tag == 'application':
            merge_children(application, c)
        elif c.tag in ('uses-permission', 'permission') and not any(
                e.tag == c.tag and e.get(A + 'name') == c.get(A + 'name') for e in root):
            root.insert(0, c)
for e in list(root.iter()):
    for sub in list(e):
        if sub.get(T + 'node') == 'remove':
            e.remove(sub)
    for k in [k for k in e.attrib if k.startswith(T)]:
        del e.attrib[k]
merged = os.path.join(out, 'AndroidManifest.xml')
app.write(merged, encoding='utf-8', xml_declaration=True)

# 7. Robolectric: com/android/tools/test_config.properties on the test class path
cfg = os.path.join(tgt, 'test-classes', 'com', 'android', 'tools')
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
    f.write(f'android_merged_manifest={merged}\n'
            f'android_merged_assets={assets}\n'
            f'android_resource_apk={os.path.join(out, "resources.ap_")}\n'
            f'android_custom_package={app_pkg}\n')
print(f'android_res: {len(libs)} AARs, {len(lib_pkgs)} R packages, resources.ap_ ok')
