"""Makes an AAR's values.xml readable by Android 10's aapt: an android: attr gets no format of its own,
and an attr named twice in one declare-styleable keeps its first declaration."""
import re
import sys

path = sys.argv[1]
text = open(path, encoding="utf-8").read()


def dedupe(match):
    seen = set()
    out = []
    for line in match.group(0).split("\n"):
        m = re.search(r'<attr name="([^"]+)"\s*/>', line)
        if m and m.group(1) in seen:
            continue
        if m:
            seen.add(m.group(1))
        out.append(line)
    return "\n".join(out)


new = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', text)
new = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, new, flags=re.S)
if new != text:
    open(path, "w", encoding="utf-8").write(new)
