"""Drops a top-level <attr> that an earlier library already defines (exoplayer-ui and media3-ui
define the same enum attributes, and aapt rejects an enum attribute defined twice)."""
import glob, re, sys

seen = set()
TOP = re.compile(r'^    <attr [^>]*name="([^"]+)"[^>]*?(/?)>\s*$')
for f in sorted(glob.glob(sys.argv[1] + "/*/res/values/values.xml")):
    out, skip, changed, styleable = [], False, False, False
    for line in open(f, encoding="utf-8"):
        if skip:
            skip = "</attr>" not in line
            continue
        # an attr inside a declare-styleable may stand at the same indent: it stays in its styleable
        styleable = "<declare-styleable" in line or styleable and "</declare-styleable>" not in line
        m = not styleable and TOP.match(line)
        if m and "format=" in line or m and not m.group(2):
            if m.group(1) in seen:
                skip, changed = not m.group(2), True
                continue
            seen.add(m.group(1))
        out.append(line)
    if changed:
        open(f, "w", encoding="utf-8").writelines(out)
