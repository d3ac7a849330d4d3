# Stand-in for SHOP-CUSTOM-SERVICE, the customer service that CustomInfoFeignService posts to; it
# serves that client's one endpoint. It keeps the customers it is sent, in memory, and applies each
# update to the one with that id, answering a BaseResultDto with the customer as it now stands.
# Start: python3 stubs/shop-custom-service/server.py [port, 8090 by default]
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

customers = {}


class Handler(BaseHTTPRequestHandler):

    def do_POST(self):
        if self.path != '/custom/manage/update/info':
            self.send_error(404)
            return
        body = json.loads(self.rfile.read(int(self.headers.get('Content-Length', 0))) or b'{}')
        customer = customers.setdefault(body['id'], {})
        customer.update({key: value for key, value in body.items() if value is not None})
        answer = {'code': 200, 'msg': 'success', 'data': customer}
        data = json.dumps(answer).encode()
        self.send_response(200)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)


HTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 8090), Handler).serve_forever()
