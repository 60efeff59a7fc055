#!/usr/bin/env python3
"""Stand-in for the deals portal's webservice.php, which can't be reached here.
It answers the services categories, posts_by_category, posts and related_posts by filtering
portal.json, and serves the images its posts name, to requests in proxy form
(GET http://deals-portal.example/...): the tests' JVM proxy setting points the app at it.
Usage: portal.py PORT"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "portal.json"), encoding="utf-8") as f:
    DATA = json.load(f)
FIELDS = ("ID", "post_date", "post_content", "post_title")
SITE = "http://deals-portal.example"


def numbered(items):
    return {str(i): item for i, item in enumerate(items)}


def published(post):
    """A post as the portal gives it: its addresses follow from its ID."""
    return dict({k: post[k] for k in FIELDS}, image_url=SITE + "/images/deal.png",
                dealurl=SITE + "/go/" + post["ID"], posturl=SITE + "/?p=" + post["ID"])


def posts(keep):
    return numbered([published(post) for post in DATA["posts"] if keep(post)])


def answer(query):
    arg = lambda name: query.get(name, [""])[0]
    service = arg("service")
    if service == "categories":
        return numbered(DATA["categories"])
    if service == "posts_by_category":
        return posts(lambda post: arg("category") in post["categories"])
    if service == "posts":
        keyword = arg("keyword").lower()
        return posts(lambda post: keyword in post["post_title"].lower() or keyword in post["post_content"].lower())
    if service == "related_posts":
        shared = {c for post in DATA["posts"] if post["ID"] == arg("post_id") for c in post["categories"]}
        return posts(lambda post: post["ID"] != arg("post_id") and shared & set(post["categories"]))
    return None


class Portal(BaseHTTPRequestHandler):
    def log_message(self, format, *args):
        pass

    def do_GET(self):
        url = urlsplit(self.path)
        image = os.path.join(HERE, os.path.basename(url.path))
        if url.path.endswith("/webservice.php"):
            found = answer(parse_qs(url.query))
            body, kind = (json.dumps(found).encode(), "application/json") if found is not None else (None, None)
        elif url.path.startswith("/images/") and os.path.isfile(image):
            with open(image, "rb") as f:
                body, kind = f.read(), "image/png"
        else:
            body = None
        if body is None:
            self.send_error(404)
            return
        self.send_response(200)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    ThreadingHTTPServer.allow_reuse_address = True
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Portal).serve_forever()
