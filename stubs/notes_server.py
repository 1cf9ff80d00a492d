#!/usr/bin/env python3
"""Stand-in for a Nextcloud server's Notes app, for trying the app's Nextcloud sync here.

A small working replacement of the part of the Nextcloud Notes API (v1) that the app's Retrofit
calls use, serving HTTPS on localhost and keeping notes in memory:
  GET    /index.php/apps/notes/api/v1/notes          list the notes (id, title, content, modified)
  GET    /index.php/apps/notes/api/v1/notes/<id>     one note
  POST   /index.php/apps/notes/api/v1/notes          create a note (gets a new id)
  PUT    /index.php/apps/notes/api/v1/notes/<id>     update a note
  DELETE /index.php/apps/notes/api/v1/notes/<id>     delete a note
  GET    /ocs/v2.php/cloud/capabilities              server capabilities (Notes API versions)
Every request needs HTTP basic auth with the one account given on the command line, else 401.
`modified` is in epoch seconds; a create or update without it gets the current time.

TLS uses the self-signed certificate kept beside this file, for 127.0.0.1 and localhost:
notes_server.crt with its key notes_server.key. notes_server.p12 is a Java trust store (password
"changeit") holding that certificate alone; the test JVM trusts the stand-in through it
(javax.net.ssl.trustStore, set in the pom). Made once with:
  openssl req -x509 -newkey ec -pkeyopt ec_paramgen_curve:prime256v1 -nodes -days 36500 \
    -keyout notes_server.key -out notes_server.crt -subj /CN=localhost \
    -addext subjectAltName=IP:127.0.0.1,DNS:localhost
  keytool -importcert -noprompt -alias notes_server -file notes_server.crt \
    -keystore notes_server.p12 -storetype PKCS12 -storepass changeit

Run: python3 stubs/notes_server.py [--port N] [--user U] [--password P]
It prints "listening on <port>" when ready; point the app's server URL setting at
https://127.0.0.1:<port>/ .
"""
import argparse
import base64
import json
import os
import re
import ssl
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

NOTES = "/index.php/apps/notes/api/v1/notes"
CAPABILITIES = "/ocs/v2.php/cloud/capabilities"
HERE = os.path.dirname(os.path.abspath(__file__))


class Store:
    def __init__(self):
        self.lock = threading.Lock()
        self.notes = {}
        self.next_id = 1

    def put(self, note_id, fields):
        with self.lock:
            if note_id is None:
                note_id, self.next_id = self.next_id, self.next_id + 1
                note = {"id": note_id, "title": "", "content": "", "category": "", "favorite": False}
            elif note_id in self.notes:
                note = self.notes[note_id]
            else:
                return None
            for key in ("title", "content", "category", "favorite"):
                if key in fields:
                    note[key] = fields[key]
            note["modified"] = int(fields.get("modified") or time.time())
            note["etag"] = "%x" % abs(hash((note["title"], note["content"], note["modified"])))
            self.notes[note_id] = note
            return dict(note)


def handler(store, user, password):
    expected = "Basic " + base64.b64encode(f"{user}:{password}".encode()).decode()

    class Handler(BaseHTTPRequestHandler):
        def log_message(self, *args):
            pass

        def reply(self, status, body=None):
            data = b"" if body is None else json.dumps(body).encode()
            self.send_response(status)
            self.send_header("Content-Type", "application/json")
            self.send_header("Content-Length", str(len(data)))
            self.end_headers()
            self.wfile.write(data)

        def route(self, method):
            if self.headers.get("Authorization") != expected:
                return self.reply(401, {"message": "Unauthorized"})
            path = self.path.split("?")[0].rstrip("/")
            length = int(self.headers.get("Content-Length") or 0)
            body = json.loads(self.rfile.read(length) or b"{}") if length else {}
            if path == CAPABILITIES and method == "GET":
                return self.reply(200, {"ocs": {"meta": {"status": "ok", "statuscode": 200},
                                                "data": {"capabilities": {"notes": {"api_version": ["1.0"], "version": "4.8.0"}}}}})
            if path == NOTES:
                if method == "GET":
                    with store.lock:
                        return self.reply(200, sorted(store.notes.values(), key=lambda n: n["id"]))
                if method == "POST":
                    return self.reply(200, store.put(None, body))
            match = re.fullmatch(re.escape(NOTES) + r"/(\d+)", path)
            if match:
                note_id = int(match.group(1))
                if method == "GET":
                    with store.lock:
                        note = store.notes.get(note_id)
                    return self.reply(200, note) if note else self.reply(404, {"message": "Note not found"})
                if method == "PUT":
                    note = store.put(note_id, body)
                    return self.reply(200, note) if note else self.reply(404, {"message": "Note not found"})
                if method == "DELETE":
                    with store.lock:
                        found = store.notes.pop(note_id, None)
                    return self.reply(200, {}) if found else self.reply(404, {"message": "Note not found"})
            self.reply(404, {"message": "Not found"})

        def do_GET(self):
            self.route("GET")

        def do_POST(self):
            self.route("POST")

        def do_PUT(self):
            self.route("PUT")

        def do_DELETE(self):
            self.route("DELETE")

    return Handler


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8443)
    parser.add_argument("--user", default="user")
    parser.add_argument("--password", default="password")
    args = parser.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), handler(Store(), args.user, args.password))
    tls = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    tls.load_cert_chain(os.path.join(HERE, "notes_server.crt"), os.path.join(HERE, "notes_server.key"))
    # The handshake runs on the request's own thread, at its first read.
    server.socket = tls.wrap_socket(server.socket, server_side=True, do_handshake_on_connect=False)
    print("listening on %d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
