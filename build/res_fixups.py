#!/usr/bin/env python3
"""Rewrite aapt2-only resource syntax so that Debian's aapt (aapt1) accepts it.

usage: res_fixups.py RES_DIR [RES_DIR ...]   (edits in place; run it on copies)

  1. <id name="x"/>                      -> <item type="id" name="x"/>
  2. <attr name="android:x" format=".."/> -> format dropped (re-declaring a framework attr)
  3. "@id/x" in layouts etc.             -> "@+id/x" (aapt1 rejects forward references)
  4. <macro name="m">v</macro>, @macro/m -> v inlined everywhere, macros removed (across all dirs)
  5. <dimen name="d">30%</dimen>         -> <item name="d" type="dimen" format="fraction">30%</item>
  6. <aapt:attr name="android:x"><el/></aapt:attr> (inline resource)
                                         -> el written to its own file <type>/<file>__aapt_N.xml,
                                            attribute android:x="@<type>/<file>__aapt_N" (as aapt2 does)
"""
import os, re, sys
import xml.etree.ElementTree as ET

AAPT_NS = "http://schemas.android.com/aapt"

def xml_files(dirs, values):
    for d in dirs:
        for root, _, files in os.walk(d):
            is_values = os.path.basename(root).startswith("values")
            if is_values == values:
                for f in files:
                    if f.endswith(".xml"):
                        yield os.path.join(root, f)

def read(p):
    with open(p, encoding="utf-8") as f:
        return f.read()

def write(p, s):
    with open(p, "w", encoding="utf-8") as f:
        f.write(s)

EXTRACTED = [0]

def main(dirs):
    dirs = [d for d in dirs if os.path.isdir(d)]
    # ---- values: 1, 2, 5 and collect macros (4) ----
    macros = {}
    macro_re = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
    values = list(xml_files(dirs, True))
    for p in values:
        s = o = read(p)
        s = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'(<attr\b[^>]*?name="android:[^"]+"[^>]*?)\s+format="[^"]*"', r'\1', s)
        s = re.sub(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:)', r'\1\2', s)
        s = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>',
                   r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        for name, val in macro_re.findall(s):
            macros[name] = val.strip()
        s = macro_re.sub("", s)
        if s != o:
            write(p, s)
    # resolve macros that point at other macros
    for _ in range(10):
        changed = False
        for k, v in macros.items():
            m = re.fullmatch(r"@macro/([\w.]+)", v)
            if m and m.group(1) in macros:
                macros[k] = macros[m.group(1)]
                changed = True
        if not changed:
            break
    macro_ref = re.compile(r"@macro/([\w.]+)")
    def expand(s):
        return macro_ref.sub(lambda m: macros.get(m.group(1), m.group(0)), s)
    if macros:
        for p in values:
            s = read(p)
            if "@macro/" in s:
                write(p, expand(s))
    # ---- other XML: 3, 4, 6 ----
    for p in list(xml_files(dirs, False)):
        s = o = read(p)
        s = s.replace('"@id/', '"@+id/')
        if macros and "@macro/" in s:
            s = expand(s)
        if s != o:
            write(p, s)
        if "aapt:attr" in s or AAPT_NS in s:
            extract_inline(p)
    print(f"[res_fixups] {len(dirs)} res dir(s), {len(macros)} macro(s) inlined, "
          f"{EXTRACTED[0]} <aapt:attr> inline resource(s) extracted", file=sys.stderr)

def namespaces(path):
    ns = {}
    for _, (prefix, uri) in ET.iterparse(path, events=["start-ns"]):
        ns.setdefault(prefix, uri)
    return ns

def extract_inline(path):
    ns = namespaces(path)
    for prefix, uri in ns.items():
        ET.register_namespace(prefix, uri)
    tree = ET.parse(path)
    res_type = os.path.basename(os.path.dirname(path)).split("-")[0]
    base = os.path.splitext(os.path.basename(path))[0]
    counter = [0]
    def walk(el):
        for child in list(el):
            if child.tag == f"{{{AAPT_NS}}}attr":
                qname = child.get("name")  # e.g. android:animation
                prefix, _, local = qname.rpartition(":")
                inner = [c for c in child]
                if len(inner) != 1:
                    continue
                new_name = f"{base}__aapt_{counter[0]}"
                counter[0] += 1
                EXTRACTED[0] += 1
                sub = ET.ElementTree(inner[0])
                out = os.path.join(os.path.dirname(path), new_name + ".xml")
                sub.write(out, encoding="utf-8", xml_declaration=True)
                walk_file = out
                attr = f"{{{ns[prefix]}}}{local}" if prefix else local
                el.set(attr, f"@{res_type}/{new_name}")
                el.remove(child)
                if "aapt:attr" in read(walk_file) or AAPT_NS in read(walk_file):
                    extract_inline(walk_file)
            else:
                walk(child)
    walk(tree.getroot())
    tree.write(path, encoding="utf-8", xml_declaration=True)

if __name__ == "__main__":
    main(sys.argv[1:])
